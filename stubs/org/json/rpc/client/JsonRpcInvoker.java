package org.json.rpc.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the JSON-RPC client library's invoker, which no registry here serves: get returns a
 * proxy of the interface whose calls go to the server as method "handle.methodName" with the
 * arguments as params. A call that gets no reply, or an error, returns null.
 */
public class JsonRpcInvoker {

	private static final AtomicInteger ids = new AtomicInteger();
	private final Gson gson = new Gson();

	@SuppressWarnings("unchecked")
	public <T> T get(final HttpJsonRpcClientTransport transport, final String handle, Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						return call(transport, handle + "." + method.getName(), args,
								method.getGenericReturnType());
					}
				});
	}

	private Object call(HttpJsonRpcClientTransport transport, String method, Object[] args, Type returnType) {
		JsonObject request = new JsonObject();
		request.addProperty("id", ids.incrementAndGet());
		request.addProperty("method", method);
		request.add("params", gson.toJsonTree(args == null ? new Object[0] : args));
		try {
			JsonObject reply = JsonParser.parseString(transport.call(request.toString())).getAsJsonObject();
			JsonElement result = reply.get("result");
			if (result == null || reply.has("error") && !reply.get("error").isJsonNull()) {
				return null;
			}
			return gson.fromJson(result, returnType);
		} catch (Exception e) {
			return null;
		}
	}
}
