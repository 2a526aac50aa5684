package com.alrinix.cheat.util;

import java.net.URL;

public class RpcUtils2 {
  public static String url = "http://api.example:8080/itingnew/v1";
	/**
	 * Builds a type proxy for the handle path on this endpoint, with a new transport each call.
	 * Returns null if anything throws.
	 */
	public static <T> T getDao(String handle, Class<T> type) {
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
