/*
 * An Application subclass whose attachBaseContext only calls the superclass, adding no behaviour
 * of its own.
 */
package com.alrinix.cheat.adapter;

import android.app.Application;
import android.content.Context;

public class BaoyiApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

}
