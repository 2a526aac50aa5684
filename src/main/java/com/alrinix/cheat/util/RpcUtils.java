package com.alrinix.cheat.util;

import java.net.URL;

public class RpcUtils {
  static String url = "http://api.example:8081/pianshu/v1";
	/**
	 * Builds a type proxy for the handle service path on the fixed endpoint. Every call makes
	 * a new transport. Returns null if anything throws.
	 */
	public static <T> T get(Class<T> type, String handle) {
		T result = null;
		try {
			org.json.rpc.client.HttpJsonRpcClientTransport transport = new org.json.rpc.client.HttpJsonRpcClientTransport(
					new URL(url));
			org.json.rpc.client.JsonRpcInvoker jsonRpcInvoker = new org.json.rpc.client.JsonRpcInvoker();
			result = jsonRpcInvoker.get(transport, handle, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
