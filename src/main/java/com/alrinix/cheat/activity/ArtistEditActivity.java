/*
 * Takes a title and a body, then posts them to the server's artistDao over RPC on a background
 * thread. A positive reply sets Constant.refresh and closes the editor. Any other reply leaves it
 * open. The publish and back buttons share one listener, ocl, which chooses its action by view id.
 */
package com.alrinix.cheat.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.by.itingnew.dao.ArtistDao;
import com.alrinix.cheat.constant.Constant;
import com.alrinix.cheat.util.RpcUtils;
import com.selvolix.hoax.R;

/**
 * 发表忏悔
 */
public class ArtistEditActivity extends BaseActivity {

	private EditText titleEdit;
	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_artist_edit);
		titleEdit = (EditText) findViewById(R.id.title_edit);
		contentEdit = (EditText) findViewById(R.id.content);
		// ocl already holds its listener here because field initializers run in the constructor,
		// before onCreate.
		findViewById(R.id.pub).setOnClickListener(ocl);
		findViewById(R.id.back).setOnClickListener(ocl);
	}

	public void publish() {
		final String title = titleEdit.getText().toString();
		final String content = contentEdit.getText().toString();
		// A blank or whitespace-only field is refused with a toast before any network call. The
		// title is checked first, so when both are empty only the title prompt shows.
		if (title.trim().equals("")) {
			Toast.makeText(this, "请先输入标题", Toast.LENGTH_SHORT).show();
		} else if (content.trim().equals("")) {
			Toast.makeText(this, "请先输入忏悔内容", Toast.LENGTH_SHORT).show();
		} else {
			// Title and content travel as params[0] and params[1]. The RPC runs off the main
			// thread, and onPostExecute runs back on it.
			new AsyncTask<String, Void, Integer>() {
				protected Integer doInBackground(String... params) {
					Integer n = null;
					ArtistDao dao = RpcUtils.get(ArtistDao.class, "artistDao");
					if (dao != null) {
						n = dao.addArtist(params[0], params[1]);
					}
					return n;
				}

				protected void onPostExecute(Integer result) {
					// A null result (no dao, or no reply) shows the network message.
					if (result != null) {
						// A reply of zero or less leaves the editor open and shows no toast.
						if (result > 0) {
							// Tab2Activity reloads its first page on resume.
							Constant.refresh = true;
							Toast.makeText(ArtistEditActivity.this, "发表成功",
									Toast.LENGTH_SHORT).show();
							finish();
						}
					} else {
						Toast.makeText(ArtistEditActivity.this,
								"发表未成功，请检查网络", Toast.LENGTH_SHORT).show();
					}
				}
			}.execute(title, content);
		}
	}

	public View.OnClickListener ocl = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.pub) {
				publish();
			}
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};
}
