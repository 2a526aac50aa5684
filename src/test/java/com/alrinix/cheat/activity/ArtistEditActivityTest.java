/*
 * Robolectric tests of publishing a post through ArtistEditActivity against the RpcServer held by
 * the StandIn rule. setUp seeds the server with one older post, so the post count shows whether a
 * publish reached it.
 */
package com.alrinix.cheat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArtistEditActivityTest {

	@Rule
	public StandIn standIn = new StandIn();
	private RpcServer server;

	@Before
	public void setUp() throws Exception {
		server = standIn.server;
		server.artistDao.addArtist("旧帖", "旧内容");
	}

	private ArtistEditActivity publish(String title, String content) {
		ArtistEditActivity edit = Robolectric.buildActivity(ArtistEditActivity.class).setup().get();
		((EditText) edit.findViewById(R.id.title_edit)).setText(title);
		((EditText) edit.findViewById(R.id.content)).setText(content);
		edit.findViewById(R.id.pub).performClick();
		// Idling lets onPostExecute run, so isFinishing and the latest toast reflect the reply.
		ShadowLooper.idleMainLooper();
		return edit;
	}

	@Test
	public void publishedPostTopsTheConfessionRoomOnResume() {
		ActivityController<Tab2Activity> tab2 = Robolectric.buildActivity(Tab2Activity.class).setup();
		tab2.get().findViewById(R.id.publist).performClick();
		Intent editor = shadowOf(tab2.get()).getNextStartedActivity();
		assertEquals(ArtistEditActivity.class.getName(), editor.getComponent().getClassName());

		// A blank title is refused before any RPC, so the server still holds only the seeded post.
		assertFalse(publish("", "内容").isFinishing());
		assertEquals("请先输入标题", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.artistDao.pageArtist(10, 0).getDatas().size());

		assertTrue(publish("新帖", "我的忏悔").isFinishing());
		// Pausing and resuming Tab2Activity triggers the reload driven by Constant.refresh. The
		// new post must then come first, and the count must be two.
		tab2.pause().resume();
		ShadowLooper.idleMainLooper();
		Artist top = (Artist) Tab2ActivityTest.list(tab2.get()).getAdapter().getItem(0);
		assertEquals("新帖", top.getTitle());
		assertEquals(2, Tab2ActivityTest.list(tab2.get()).getAdapter().getCount());
	}

	@Test
	public void noReplyToastsAndTheEditorStays() {
		// With the server stopped, the result reaching onPostExecute is null, which gives the
		// network toast and keeps the editor open.
		server.stop();
		assertFalse(publish("新帖", "我的忏悔").isFinishing());
		assertEquals("发表未成功，请检查网络", ShadowToast.getTextOfLatestToast());
	}
}
