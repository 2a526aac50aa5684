/*
 * A JUnit rule that runs before each test: it makes AsyncTasks run inline, starts RpcServer on
 * port 0 so the system picks a free port, and rewrites the static url of RpcUtils and RpcUtils2 to
 * that port. After the test it stops the server.
 */
package com.alrinix.cheat.util;

import com.by.itingnew.server.RpcServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the JSON-RPC server stand-in on a free localhost port and points both of the app's
 * endpoints at it, for one test. AsyncTasks run their background part at once, so a test idles
 * only the main looper.
 */
public class StandIn extends ExternalResource {

	public RpcServer server;

	@Override
	protected void before() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = new RpcServer(0);
		RpcUtils.url = "http://127.0.0.1:" + server.getPort() + "/pianshu/v1";
		RpcUtils2.url = "http://127.0.0.1:" + server.getPort() + "/itingnew/v1";
	}

	@Override
	protected void after() {
		server.stop();
	}
}
