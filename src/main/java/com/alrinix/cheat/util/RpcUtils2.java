package com.alrinix.cheat.util;

import java.net.URL;

public class RpcUtils2 {
  public static String url = "http://api.example:8080/itingnew/v1";
	/**
	 * Builds a cl proxy for the urls path on this endpoint, with a new transport each call.
	 * Returns null if anything throws.
	 */
	public static <T> T getDao(String urls, Class<T> cl) {
		T result = null;
		try {
			org.json.rpc.client.HttpJsonRpcClientTransport transport = new org.json.rpc.client.HttpJsonRpcClientTransport(
					new URL(url));
			org.json.rpc.client.JsonRpcInvoker jsonRpcInvoker = new org.json.rpc.client.JsonRpcInvoker();
			result = jsonRpcInvoker.get(transport, urls, cl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
