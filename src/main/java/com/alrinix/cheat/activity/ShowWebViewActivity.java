/*
 * Shows a web page in a WebView, taken from the "WebHtml" extra if present and otherwise from the
 * bundled page named by the "File" extra, under a title from the "name" extra. Sharing runs
 * ShareTask: readHtml loads the bundled copy from assets off the main thread, then shareEvent on
 * the main thread turns it into plain text with Jsoup, tidies it with convert and the recursive
 * replace, and sends it through a chooser.
 */
package com.alrinix.cheat.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.baoyi.ad_client.util.Utils;
import com.alrinix.cheat.constant.Constant;
import com.alrinix.cheat.util.IOUtils;
import com.selvolix.hoax.R;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;

public class ShowWebViewActivity extends Activity implements View.OnClickListener {
	private String fileName = null;
	private String localUrl;
	private Button	back_btn;
	private TextView title_tv;
	private String strContent;
	private StringBuilder HtmlContent;
	private String HtmlWebURL = null;
	private Button share_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_web_view);
		super.onCreate(savedInstanceState);
		WebView wv = (WebView) findViewById(R.id.web_view_ShowId);
		
		back_btn	= (Button) findViewById(R.id.show_web_back_btn);
		share_btn	= (Button) findViewById(R.id.show_web_share_btn);
		title_tv	= (TextView) findViewById(R.id.show_web_title_tv);
		
		String name = getIntent().getStringExtra("name");
		title_tv.setText(name);

		back_btn.setOnClickListener(this);
		share_btn.setOnClickListener(this);

		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setTextSize(WebSettings.TextSize.LARGER);

		Bundle extras = getIntent().getExtras();
		// A "WebHtml" URL wins, and fileName is only set when it is absent, so for a remote page
		// fileName stays null.
		HtmlWebURL = extras != null ? extras.getString("WebHtml") : null;
		if (extras != null) {
				if (HtmlWebURL != null) {
					wv.loadUrl(HtmlWebURL);
				} else {
					fileName = extras.getString("File");
					wv.loadUrl(Constant.HtmlURL + fileName);
				}

			}

		localUrl = Constant.LocalDIR + fileName;
		Log.d("localUrl", localUrl);
		new Utils.getCP().execute(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_web_back_btn:
			this.finish();
			break;

		case R.id.show_web_share_btn:
			new ShareTask().execute();

			break;

		default:
			break;
		}
	}

	private class ShareTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			readHtml();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// readHtml leaves HtmlContent null when no bundled page was read, as for a remote page:
			// there is then nothing to share.
			if (HtmlContent != null) {
				shareEvent();
			}
		}
	}

	private void shareEvent() {
		// Jsoup's text() drops the markup and joins the text of the parsed page before convert
		// runs on it.
		strContent = Jsoup.parse(HtmlContent.toString()).text();
		convert();

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, strContent);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "请选择分享途径"));
	}

	private void readHtml() {
		try {
			AssetManager assetManager = getAssets();

			List<String> list = IOUtils.readLines(
					assetManager.open(localUrl), "gbk");

			// A new builder is made on each successful read, so a second share does not append to
			// the first. Lines are joined with no separator, and any line starting with <title> is
			// dropped.
			HtmlContent = new StringBuilder("");

			for (String ss : list) {
				if (!ss.startsWith("<title>")) {
					HtmlContent.append(ss);
				}

			}
		} catch (IOException e) {
			// The failure happens before HtmlContent is replaced, so it keeps whatever an earlier
			// read left in it.
			e.printStackTrace();
		}
	}

	private void convert() {
		strContent = replace(strContent, "&nbsp;", " ");
		strContent = replace(strContent, "<br>", "\n");
		strContent = replace(strContent, "<b>", "\t");
		strContent = replace(strContent, "</b>", "\t");
	}

	/**
	 * Replaces every match by recursion: the text before the first match plus rep, then replace on
	 * the rest. For example, "a<br>b<br>" becomes "a\n" plus replace("b<br>") = "b\n", giving
	 * "a\nb\n". A string without ch comes back unchanged.
	 */
	private String replace(String parentStr, String ch, String rep) {
		int i = parentStr.indexOf(ch);
		StringBuffer sb = new StringBuffer();
		if (i != -1) {
			sb.append(parentStr.substring(0, i) + rep);
			if (i + ch.length() < parentStr.length()) {
				sb.append(replace(
						parentStr.substring(i + ch.length(),
								parentStr.length()), ch, rep));
			}
			parentStr = sb.toString();
		}
		return parentStr;
	}
}
