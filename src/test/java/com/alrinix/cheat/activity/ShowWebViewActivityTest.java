/*
 * Robolectric tests of ShowWebViewActivity's two launch forms: a File extra that names a bundled
 * HTML page, and a WebHtml extra that holds an address. open makes AsyncTask run its background
 * part on the calling thread. The tests then idle the main looper so the result is delivered
 * before checking what was shared.
 */
package com.alrinix.cheat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvolix.hoax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ShowWebViewActivityTest {

	private ShowWebViewActivity open(String key, String value) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWebViewActivity.class)
				.putExtra(key, value).putExtra("name", "中奖短信");
		return Robolectric.buildActivity(ShowWebViewActivity.class, intent).setup().get();
	}

	private String loaded(ShowWebViewActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.web_view_ShowId)).getLastLoadedUrl();
	}

	@Test
	public void bundledPageShowsItsNameAndSharesItsTextWithoutTheTitle() {
		ShowWebViewActivity activity = open("File", "1.html");
		assertEquals("file:///android_asset/html/1.html", loaded(activity));
		assertEquals("中奖短信", ((TextView) activity.findViewById(R.id.show_web_title_tv)).getText().toString());

		activity.findViewById(R.id.show_web_share_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the name followed by the page's text without its title, with single
		// spaces between parts.
		assertEquals("中奖短信 短信称您的手机号中了大奖，要先交手续费才能领奖。 真正的抽奖不会先收钱，收到这类短信请直接删除。",
				send.getStringExtra(Intent.EXTRA_TEXT));

		activity.findViewById(R.id.show_web_back_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webAddressIsLoadedAndHasNoPageToShare() {
		ShowWebViewActivity activity = open("WebHtml", "http://localhost/hoax.html");
		assertEquals("http://localhost/hoax.html", loaded(activity));
		// An address given as WebHtml has no bundled text, so share starts no activity.
		activity.findViewById(R.id.show_web_share_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
