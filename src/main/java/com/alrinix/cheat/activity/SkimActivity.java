/*
 * Shows one Artist passed in the "artist" extra, with its title, content and comments, and lets
 * the user post a comment under a saved nickname. Comments are fetched and posted through a
 * CommentDao from RpcUtils in AsyncTasks. Each result becomes an item_comment row added straight
 * to comListView. The nickname lives in the "app" preferences under "nick": onResume loads it into
 * nickEdit, the edit icon saves it, and sendComment reads the saved value rather than the field.
 */
package com.alrinix.cheat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.by.itingnew.dao.CommentDao;
import com.by.itingnew.entity.Artist;
import com.by.itingnew.entity.Comment;
import com.by.itingnew.rpc.CommentRpc;
import com.alrinix.cheat.adapter.CommentAdapter;
import com.alrinix.cheat.util.RpcUtils;
import com.selvolix.hoax.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 浏览界面
 */
public class SkimActivity extends BaseActivity {

	private Intent intent;
	private Artist artist;
	private TextView titleText;
	private TextView contentText;
	private EditText commentEdit;
	private LinearLayout comListView;
	private ScrollView scroll;
	private Context context;
	private SharedPreferences share;
	private Scroller scroller;
	private int height;
	private CommentAdapter adapter;
	private List<Comment> list = new ArrayList<Comment>();
	LayoutInflater inflater;
	private EditText nickEdit;
	private ImageView editIcon;
	private ImageView commentSend;
	/**
	 * Tracks whether the nickname is being edited. The edit icon flips it on each click.
	 */
	private boolean editable = false;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_skim);
		context = this;
		intent = getIntent();
		artist = (Artist) intent.getSerializableExtra("artist");
		initView();

		if (artist != null) {
			initdata(artist.getId());
		}
		// inflater is set after initdata starts the fetch. This still works because onPostExecute
		// runs on the main thread only after onCreate has returned.
		inflater = LayoutInflater.from(context);
		if (artist != null) {
			Log.d("aaa", artist.getId() + "");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// share is assigned here and used by the icon's save branch, which relies on onResume
		// having run before any click.
		share = getSharedPreferences("app", MODE_PRIVATE);
		String nickname = share.getString("nick", "");
		nickEdit.setText(nickname);
	}

	public void initView() {
		titleText = (TextView) findViewById(R.id.title_bg);
		contentText = (TextView) findViewById(R.id.content);
		commentEdit = (EditText) findViewById(R.id.comment_eidt);
		nickEdit = (EditText) findViewById(R.id.nick);
		nickEdit.setOnClickListener(ocl);

		editIcon = (ImageView) findViewById(R.id.icon);
		editIcon.setOnClickListener(ocl);
		commentSend = (ImageView) findViewById(R.id.comment_send);
		commentSend.setOnClickListener(ocl);
		comListView = (LinearLayout) findViewById(R.id.comment_list);
		adapter = new CommentAdapter(this, list);
		scroll = (ScrollView) findViewById(R.id.scroll_view);
		
		nickEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					editIcon.setBackgroundResource(R.drawable.edit2);
				} else {
					editIcon.setBackgroundResource(R.drawable.edit1);
				}
			}
		});
		
		nickEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// Cuts the nickname to five characters, so typing "abcdef" leaves "abcde".
				// Rewriting s calls this method again, but by then the length is 5 and nothing
				// more happens.
				if (str.length() > 5) {
					s.clear();
					s.append(str.substring(0, 5));

					Toast.makeText(SkimActivity.this, "昵称不宜太长",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public void initdata(int id) {
		titleText.setText(artist.getTitle());
		if (artist.getContent() != null) {
			// Missing content shows as empty text. Present content is shown with five leading
			// spaces.
			contentText.setText("     " + artist.getContent());
		} else {
			contentText.setText("");
		}

		new AsyncTask<Integer, Void, CommentRpc>() {
			protected CommentRpc doInBackground(Integer... params) {
				CommentDao dao = RpcUtils.get(CommentDao.class, "commentDao");
				// Fetches the comments for the artist's id, passing 200 and 0 as the other
				// arguments. The rows are added in the order the dao returns them.
				return dao.pageCommentById(params[0], 200, 0);
			}

			protected void onPostExecute(CommentRpc result) {
				if (result != null) {
					if (result.getDatas() != null) {
						List<Comment> clist = result.getDatas();
						Log.d("aaa", clist.size() + "");
						for (Comment comment : clist) {
							View v = inflater.inflate(R.layout.item_comment,
									null);
							TextView d1 = (TextView) v.findViewById(R.id.date);
							TextView n = (TextView) v.findViewById(R.id.name);
							TextView con = (TextView) v
									.findViewById(R.id.content);
							n.setText(comment.getUsername() + ":");
							con.setText(comment.getContent());
							if (comment.getPubdate() != null) {
								// Drops the first five characters of the date. If the value begins
								// with a four-digit year and a dash, what is left starts at the
								// month, in line with the MM-dd text given to new comments.
								d1.setText((comment.getPubdate()).substring(5));
							} else {
								d1.setText("");
							}
							comListView.addView(v);
						}
					}
				}
			}
		}.execute(id);
	}

	public void adjustListView() {
		// Measuring with zero specs is an unspecified measure, so the height recorded is the
		// scroll view's natural height and not its on-screen size.
		scroll.measure(0, 0);
		height = scroll.getMeasuredHeight();
		Log.d("height", height + "");

	}

	public void sendComment() {
		final String comment = commentEdit.getText().toString();
		SharedPreferences share = getSharedPreferences("app", MODE_PRIVATE);
		final String nick = share.getString("nick", "");
		// The checks run in order: a saved nickname first, then non-blank text, then at most 50
		// characters. Exactly 50 characters is accepted.
		if (nick.equals("")) {
			Toast.makeText(this, "请先输入您的昵称", Toast.LENGTH_SHORT).show();
		} else if (comment == null || comment.trim().equals("")) {
			Toast.makeText(this, "请先输入您的评论内容", Toast.LENGTH_SHORT).show();
		} else if (comment.length() > 50) {
			Toast.makeText(this, "抱歉，您评论的内容过多", Toast.LENGTH_SHORT).show();
		} else {

			hideInputMethod();

			// The task gets nick as params[0] and the comment as params[1], which are passed to
			// addComment after the artist id. Without a dao or an artist it returns null.
			AsyncTask<String, Void, Integer> task = new AsyncTask<String, Void, Integer>() {
				protected void onPreExecute() {
					super.onPreExecute();
				}

				protected Integer doInBackground(String... params) {
					Integer n = null;
					CommentDao dao = RpcUtils.get(CommentDao.class, "commentDao");
					if (dao != null && artist != null) {
						n = dao.addComment(artist.getId(), params[0],
								params[1]);
					}
					return n;
				}

				protected void onPostExecute(Integer result) {
					// A null result (no dao, no post, or no reply) shows the network message. Zero
					// or a negative result shows nothing.
					if (result != null) {
						if (result > 0) {
							Comment cc = new Comment();
							cc.setId(artist.getId());
							cc.setContent(comment);
							cc.setUsername(nick);
							SimpleDateFormat format = new SimpleDateFormat(
									"MM-dd");
							String now = format.format(new Date());
							// The new comment goes to the head of list, and its row is inserted at
							// index 0, so it appears above the fetched comments. The date is
							// today's date in MM-dd form.
							list.add(0, cc);
							cc.setPubdate(now);
							commentEdit.setText("");
							View v = inflater.inflate(R.layout.item_comment,
									null);
							TextView d = (TextView) v.findViewById(R.id.date);
							TextView n = (TextView) v.findViewById(R.id.name);
							TextView con = (TextView) v
									.findViewById(R.id.content);

							n.setText(nick + ":");
							con.setText(comment);
							d.setText(now);
							comListView.addView(v, 0);

							Toast.makeText(SkimActivity.this, "评论成功",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(
								SkimActivity.this,
								"评论未成功，请检查网络",
								Toast.LENGTH_SHORT).show();
					}
				}
			};
			task.execute(nick, comment);
		}
	}

	public void getInputMethod() {

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This toggles the keyboard, showing it if hidden and hiding it if shown. It is not a
		// plain show.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

	}

	public void hideInputMethod() {
		Log.d("hide", "hide");
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view's window token names the same window, so this also hides a keyboard opened for
		// nickEdit.
		imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0); // 隐藏键盘
	}

	public View.OnClickListener ocl = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.comment_send) {
				sendComment();
			}
			if (v.getId() == R.id.comment_eidt) {
				Log.d("height", "123");
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			}
			
			if(v.getId() == R.id.nick){
				nickEdit.setCursorVisible(true);
				editIcon.setBackgroundResource(R.drawable.edit2);
			}
			
			if (v.getId() == R.id.icon) {

				// Turning editing on focuses the nickname and opens the keyboard. Turning it off
				// hides the keyboard and saves the field to preferences, which is the value
				// sendComment checks.
				editable = !editable;

				if (editable) {
					
					nickEdit.setCursorVisible(true);
					nickEdit.requestFocus();
					
					v.setBackgroundResource(R.drawable.edit2);
					getInputMethod();
					
				} else {
					
					nickEdit.setCursorVisible(false);
					nickEdit.clearFocus();
					
					v.setBackgroundResource(R.drawable.edit1);
					hideInputMethod();
					
					String nickname = nickEdit.getText().toString();
					// An empty nickname is not saved, so a nickname saved earlier stays in place.
					if(nickname != null && !nickname.equals("")){
						share.edit().putString("nick", nickEdit.getText().toString()).commit();
						Toast.makeText(SkimActivity.this, "昵称已保存", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	};

	/**
	 * Back is handled on the down event by finishing the activity, and is consumed so the
	 * superclass never sees it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
