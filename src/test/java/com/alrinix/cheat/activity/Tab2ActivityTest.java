/*
 * Robolectric tests of Tab2Activity's post list: paging by pull-up, opening a post, handling of no
 * reply, and the nickname field. setUp stores twelve posts, so the first page of ten runs from
 * post 12 down to post 3, and one more pull brings the last two. pullUp sends real touch events
 * through the PullToRefreshListView at R.id.pull. list reaches its ListView as child 0, and child
 * 1 is the footer.
 */
package com.alrinix.cheat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alrinix.cheat.constant.Constant;
import com.alrinix.cheat.util.StandIn;
import com.by.itingnew.entity.Artist;
import com.by.itingnew.server.RpcServer;
import com.selvolix.hoax.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Tab2ActivityTest {

	@Rule
	public StandIn standIn = new StandIn();
	private RpcServer server;

	@Before
	public void setUp() throws Exception {
		server = standIn.server;
		for (int i = 1; i <= 12; i++) {
			server.artistDao.addArtist("帖子" + i, "内容" + i);
		}
	}

	/** A finger on the list's last row drawn up by distance pixels, then lifted. */
	private static void pullUp(Tab2Activity activity, int distance) {
		ViewGroup pull = (ViewGroup) activity.findViewById(R.id.pull);
		ListView list = list(activity);
		// Selecting the last row and idling lays the list out at its end, which isReadyForPullEnd
		// requires.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// The finger starts 5 px above the list's bottom edge.
		float y = list.getHeight() - 5;
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Moves go in 20 px steps up to distance: two moves for 40, fifteen for 300. The final up
		// event lands at the full distance.
		for (int moved = 20; moved <= distance; moved += 20) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y - moved, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y - distance, 0));
		// Idling runs any load the pull started, along with its result handling.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView list(Tab2Activity activity) {
		return (ListView) ((ViewGroup) activity.findViewById(R.id.pull)).getChildAt(0);
	}

	@Test
	public void pullingUpAtTheEndLoadsTheNextPageUntilAShortOne() {
		Tab2Activity activity = Robolectric.buildActivity(Tab2Activity.class).setup().get();
		ListView list = list(activity);
		// The first page holds ten posts, newest first.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("帖子12", ((Artist) list.getAdapter().getItem(0)).getTitle());

		// 40 px is under the 60 dp release threshold at the test's density, so no refresh starts.
		pullUp(activity, 40);
		assertEquals("a short pull loads nothing", 10, list.getAdapter().getCount());

		// 300 px passes the threshold. The second page is short, with two posts, and it brings the
		// all-loaded toast.
		pullUp(activity, 300);
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("数据全部加装完毕", ShadowToast.getTextOfLatestToast());

		// After the short page the count stays at 12, even though the server now holds a
		// thirteenth post.
		server.artistDao.addArtist("帖子13", "内容13");
		pullUp(activity, 300);
		assertEquals(12, list.getAdapter().getCount());

		// Row 11 is the oldest post, and it is passed to SkimActivity as the artist extra.
		list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
		Intent skim = shadowOf(activity).getNextStartedActivity();
		assertEquals(SkimActivity.class.getName(), skim.getComponent().getClassName());
		assertEquals("帖子1", ((Artist) skim.getSerializableExtra("artist")).getTitle());
	}

	@Test
	public void noReplyToastsTheNetworkMessageEndsThePullAndKeepsTheList() {
		ActivityController<Tab2Activity> tab2 = Robolectric.buildActivity(Tab2Activity.class).setup();
		// The server is stopped after setup, so only the pull's request goes unanswered.
		server.stop();
		pullUp(tab2.get(), 300);
		assertEquals("似乎网络有点问题", ShadowToast.getTextOfLatestToast());
		// The footer is hidden again, so the pull ended despite the failure.
		assertEquals(View.GONE, ((ViewGroup) tab2.get().findViewById(R.id.pull)).getChildAt(1).getVisibility());

		// A reload on resume that also gets no reply must keep the ten loaded posts. The flag is
		// static, so it is reset afterwards to keep it out of other tests.
		Constant.refresh = true;
		tab2.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		Constant.refresh = false;
		assertEquals(10, list(tab2.get()).getAdapter().getCount());
	}

	@Test
	public void nicknameIsCutToFiveAndKept() {
		ActivityController<Tab2Activity> tab2 = Robolectric.buildActivity(Tab2Activity.class).setup();
		EditText nick = (EditText) tab2.get().findViewById(R.id.nick);
		// Seven characters are cut to the first five with a toast, and the cut value is saved
		// under nick in the app preferences.
		nick.setText("一二三四五六七");
		assertEquals("一二三四五", nick.getText().toString());
		assertEquals("昵称不宜太长", ShadowToast.getTextOfLatestToast());
		assertEquals("一二三四五", tab2.get().getSharedPreferences("app", Context.MODE_PRIVATE).getString("nick", ""));

		// A recreated activity reads the saved nickname back into the field.
		tab2.recreate();
		assertEquals("一二三四五", ((EditText) tab2.get().findViewById(R.id.nick)).getText().toString());
	}
}
