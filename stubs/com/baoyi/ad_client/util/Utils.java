package com.baoyi.ad_client.util;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Stand-in for the ad client: an ad service is not rebuilt here, so getCP shows no ad and does
 * nothing else.
 */
public class Utils {

	public static class getCP extends AsyncTask<Activity, Void, Void> {
		@Override
		protected Void doInBackground(Activity... params) {
			return null;
		}
	}
}
