package com.alrinix.cheat.util;

import com.by.itingnew.server.RpcServer;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;

/**
 * Starts the JSON-RPC server stand-in on a free localhost port and points both of the app's
 * endpoints at it. AsyncTasks run their background part at once, so a test idles only the main
 * looper.
 */
public class StandIn {

	public static RpcServer start() throws IOException {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		RpcServer server = new RpcServer(0);
		RpcUtils.url = "http://127.0.0.1:" + server.getPort() + "/pianshu/v1";
		RpcUtils2.url = "http://127.0.0.1:" + server.getPort() + "/itingnew/v1";
		return server;
	}
}
