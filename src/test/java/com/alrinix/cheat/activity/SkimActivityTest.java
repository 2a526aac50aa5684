/*
 * Robolectric tests of SkimActivity, which shows one post with its comments and sends new
 * comments. setUp seeds the server with a post and two comments, then launches the activity with
 * that post as the artist extra. send types a comment, clicks send and idles the main looper so
 * the reply is handled before the assertions.
 */
package com.alrinix.cheat.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrinix.cheat.util.StandIn;
import com.by.itingnew.server.RpcServer;
import com.selvolix.hoax.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SkimActivityTest {

	@Rule
	public StandIn standIn = new StandIn();
	private RpcServer server;
	private SkimActivity activity;

	@Before
	public void setUp() throws Exception {
		server = standIn.server;
		// addArtist returns the new post's id, which ties both comments to it.
		int id = server.artistDao.addArtist("标题", "正文");
		server.commentDao.addComment(id, "甲", "第一条");
		server.commentDao.addComment(id, "乙", "第二条");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkimActivity.class)
				.putExtra("artist", server.artistDao.pageArtist(1, 0).getDatas().get(0));
		activity = Robolectric.buildActivity(SkimActivity.class, intent).setup().get();
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private void send(String comment) {
		((EditText) activity.findViewById(R.id.comment_eidt)).setText(comment);
		activity.findViewById(R.id.comment_send).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void showsThePostAndItsCommentsNewestFirst() {
		assertEquals("标题", text(activity.getWindow().getDecorView(), R.id.title_bg));
		// The body is shown indented by five spaces.
		assertEquals("     正文", text(activity.getWindow().getDecorView(), R.id.content));
		LinearLayout comments = (LinearLayout) activity.findViewById(R.id.comment_list);
		assertEquals(2, comments.getChildCount());
		// Comments are newest first, so row 0 holds the second comment, with name and text joined.
		assertEquals("乙:第二条", text(comments.getChildAt(0), R.id.name) + text(comments.getChildAt(0), R.id.content));
		// The date column shows today's month and day, because the comments were just added.
		assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), text(comments.getChildAt(0), R.id.date));
	}

	@Test
	public void commentNeedsANicknameShortTextAndAReply() {
		// No nickname is stored yet, so this first send is refused.
		send("好文章");
		assertEquals("请先输入您的昵称", ShadowToast.getTextOfLatestToast());

		View icon = activity.findViewById(R.id.icon);
		// The icon is clicked once before typing the nickname and once after; the second click
		// saves it.
		icon.performClick();
		((EditText) activity.findViewById(R.id.nick)).setText("小明");
		icon.performClick();
		assertEquals("昵称已保存", ShadowToast.getTextOfLatestToast());

		send(" ");
		assertEquals("请先输入您的评论内容", ShadowToast.getTextOfLatestToast());
		// 51 characters is already too many, while the three-character comment below is accepted.
		send("长".repeat(51));
		assertEquals("抱歉，您评论的内容过多", ShadowToast.getTextOfLatestToast());

		send("好文章");
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		LinearLayout comments = (LinearLayout) activity.findViewById(R.id.comment_list);
		assertEquals("小明:好文章", text(comments.getChildAt(0), R.id.name) + text(comments.getChildAt(0), R.id.content));
		// The comment reaches the server too, not just the screen.
		assertEquals("好文章", server.commentDao.pageCommentById(1, 10, 0).getDatas().get(0).getContent());

		// Once the server is stopped, the next send ends in the network failure toast.
		server.stop();
		send("再来一条");
		assertEquals("评论未成功，请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAPostNoCommentIsSent() {
		// Launched without an artist extra but with a nickname already stored under nick, a send
		// fails with the network message.
		activity = Robolectric.buildActivity(SkimActivity.class).setup().get();
		activity.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("nick", "小明").commit();
		send("好文章");
		assertEquals("评论未成功，请检查网络", ShadowToast.getTextOfLatestToast());
	}
}
