/*
 * Robolectric tests of the main screen: the hoax list built from the bundled XML, the bottom bar's
 * three buttons, and the more menu.
 */
package com.alrinix.cheat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolix.hoax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	private String text(MainTabActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void launchListsEachBundledHoaxOnceAndOpensItsPage() {
		// A first launch is built and destroyed so the second launch runs loadHoax over a table
		// that already holds the entries. A count of 3 then shows that names are not stored twice.
		Robolectric.buildActivity(MainTabActivity.class).setup().destroy();
		MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// The three bar labels are checked together as one space-joined string.
		assertEquals("骗局 忏悔室 更多", text(activity, R.id.b1) + " " + text(activity, R.id.b2) + " " + text(activity, R.id.b3));

		ListView list = (ListView) activity.findViewById(R.id.houx_main_list);
		assertEquals(3, list.getAdapter().getCount());
		// Row text is numbered from 1, so position 1 shows "2. " before the name.
		TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_houx_sub_tv);
		assertEquals("2. 冒充客服退款", row.getText().toString());

		// Clicking position 1 must pass that entry's file and name as the File and name extras.
		list.performItemClick(row, 1, 1);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("2.html", page.getStringExtra("File"));
		assertEquals("冒充客服退款", page.getStringExtra("name"));
	}

	@Test
	public void barOpensTheConfessionRoomAndTheMoreMenu() {
		MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// b2 starts Tab2Activity instead of swapping a list in place.
		activity.findViewById(R.id.b2).performClick();
		assertEquals(Tab2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.b3).performClick();
		ListView more = (ListView) activity.findViewById(R.id.other_lv);
		assertEquals(android.view.View.VISIBLE, more.getVisibility());
		// Positions 0, 1 and 2 of the more list are the about dialog, the survey and the share
		// chooser, in that order.
		more.performItemClick(null, 0, 0);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.about_content), shadowOf(about).getMessage().toString());
		more.performItemClick(null, 1, 0);
		assertEquals(SurveyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		more.performItemClick(null, 2, 0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser carries the real send intent in EXTRA_INTENT, so the test unwraps it.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
