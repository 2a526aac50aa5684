/*
 * Builds MainTabActivity with Robolectric while the StandIn rule keeps the server running, then
 * prints the window title and, depth first, the text of every visible TextView that has any.
 */
package com.alrinix.cheat.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrinix.cheat.activity.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: runs the launcher in Robolectric against the server stand-in and prints
 * what its screen shows. Run it with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Rule
	public StandIn standIn = new StandIn();

	@Test
	public void launch() {
		// setup() takes the activity through create, start and resume, and makes it visible,
		// before its window is read.
		MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		System.out.println("== " + activity.getTitle() + " ==");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A view that is invisible or gone is skipped together with all of its children, so text
		// inside a hidden section never prints.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
