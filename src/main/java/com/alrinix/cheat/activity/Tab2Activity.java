/*
 * Shows a paged list of Artist items fetched through an ArtistDao, plus a nickname box saved in
 * the "app" preferences under "nick". onCreate builds the views and starts loading the first page
 * with initdata; onResume restores the nickname and reloads from page 0 when Constant.refresh is
 * set. initdata, refreshData and the pull-up listener share the paging state pageNum and
 * iscomplete. Tapping a row opens SkimActivity with that row's Artist, and the publish icon opens
 * ArtistEditActivity.
 */
package com.alrinix.cheat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baoyi.ad_client.util.Utils;
import com.by.itingnew.dao.ArtistDao;
import com.by.itingnew.entity.Artist;
import com.by.itingnew.rpc.ArtistRpc;
import com.alrinix.cheat.adapter.ArtistListAdapter;
import com.alrinix.cheat.constant.Constant;
import com.alrinix.cheat.util.RpcUtils;
import com.alrinix.cheat.widght.lv.PullToRefreshBase;
import com.alrinix.cheat.widght.lv.PullToRefreshListView;
import com.selvolix.hoax.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 忏悔室
 */
public class Tab2Activity extends BaseActivity {
	/*
	 * 列表视图
	 */
	private ListView artistList;
	/**
	 * 列表适配器
	 */
	private ArtistListAdapter adapter;

	/**
	 * 文章内容
	 */
	private List<Artist> artists = new ArrayList<Artist>();

	/**
	 * Only used to post onRefreshComplete when every page has already been loaded.
	 */
	private Handler handler = new Handler();

	/*
	 * 忏悔
	 */
	private ImageView pubView;
	/*
	 * 可拉取列表
	 */
	private PullToRefreshListView pullView;
	private ProgressBar progress;

	private Handler hand;

	/**
	 * Index of the next page to request. It is 0 before the first load, rises by one after each
	 * successful initdata, and refreshData sets it to 1.
	 */
	private int pageNum = 0;

	/**
	 * Set once a page comes back with fewer than 10 items. While it is set, a pull-up only closes
	 * the indicator instead of loading; refreshData clears it again.
	 */
	private boolean iscomplete = false;
	/**
	 * Toggled by the edit icon. True means the nick box is in edit mode with the keyboard
	 * requested.
	 */
	private  boolean editable=false;
	private EditText nickEdit;
	private ImageView editIcon,editLine;
	private Context context;
	private SharedPreferences share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_tab2);
        
		// The activity itself, used for toasts and system services in the listeners.
		context=this;
		// Set before the nick box can change: a recreated activity restores its text, which fires
		// the nickname watcher, before onResume.
		share = getSharedPreferences("app", Context.MODE_PRIVATE);
		initView();

		initdata();

		// Replaced on every onCreate. Only messages with what == 10 are handled; each
		// one puts a single Artist at the top of the list. Other codes are dropped.
		hand = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 10) {
					refresh(msg);
				}
			}
		};
		new Utils.getCP().execute(new Activity[]{this});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// setText below fires afterTextChanged, which writes the same nick back.
		String nickname=share.getString("nick", "");
		nickEdit.setText(nickname);

		// refreshData clears this static flag only on success, so a failed reload is tried again
		// on the next resume.
		if (Constant.refresh) {
			refreshData();
		} 

	}

	public void initView() {
		editIcon=(ImageView) findViewById(R.id.icon);
		editIcon.setOnClickListener(ocl);
		pubView = (ImageView) findViewById(R.id.publist);
		pullView = (PullToRefreshListView) findViewById(R.id.pull);		
		// Only pull-up is enabled, so onPullDownToRefresh does nothing and the list grows only by
		// appending pages.
		pullView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		// The adapter is given the same artists list, so changing artists and calling
		// notifyDataSetChanged updates the screen.
		adapter = new ArtistListAdapter(Tab2Activity.this, artists);
		pullView.setAdapter(adapter);
		pullView.setOnItemClickListener(onItemclick);
		pubView.setOnClickListener(ocl);
		progress = (ProgressBar) findViewById(R.id.myprogress);
		pullView.setOnRefreshListener(refreshListener);	
		nickEdit=(EditText) findViewById(R.id.nick);	
		nickEdit.setOnClickListener(ocl);
		nickEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					//获得焦点
					editIcon.setBackgroundResource(R.drawable.edit2);					
				}else{
					editIcon.setBackgroundResource(R.drawable.edit1);
				}				
			}
		});
		nickEdit.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}	
			@Override
			public void afterTextChanged(Editable s) {
				String str=s.toString();
				// The nickname is capped at 5 characters: typing "abcdef" clears the buffer,
				// appends "abcde" and shows a toast. Editing s here calls this method again, and
				// the last call stores the 5-character text.
				if(str.length()>5){
					s.clear();
					s.append(str.substring(0, 5));
					Toast.makeText(Tab2Activity.this, "昵称不宜太长", Toast.LENGTH_SHORT).show();
				}
				// Every change is saved immediately, including empty text, so clearing the box
				// stores "" under "nick".
				share.edit().putString("nick", s.toString()).commit();
			}
		});
	}

	/**
	 * 添加到listview选项中
	 * 
	 * @param msg
	 */
	public void refresh(Message msg) {
		// A missing "id" gives 0 and missing strings give null, because these Bundle getters
		// return those defaults. The new item goes to index 0, above every loaded page.
		Artist ms = new Artist();
		Bundle data = msg.getData();

		ms.setId(data.getInt("id"));
		ms.setTitle(data.getString("title"));
		ms.setContent(data.getString("content"));

		artists.add(0, ms);
		adapter.notifyDataSetChanged();

	}

	public void initdata() {

		AsyncTask<Void, Void, ArtistRpc> task = new AsyncTask<Void, Void, ArtistRpc>() {

			@Override
			protected void onPreExecute() {
				progress.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}

			@Override
			protected ArtistRpc doInBackground(Void... params) {
				ArtistDao dao = RpcUtils.get(ArtistDao.class, "artistDao");
				// Pages hold 10 items. pageNum is read on the background thread when the task
				// runs, not when initdata is called.
				return dao.pageArtist(10, pageNum);
			}

			@Override
			protected void onPostExecute(ArtistRpc result) {
				progress.setVisibility(View.INVISIBLE);

				if (result != null && result.getDatas() != null) {
					List<Artist> loadList = result.getDatas();

					// With 10 per page, a page of 7 items sets iscomplete. A final page of exactly
					// 10 leaves the flag false, so the next pull fetches an empty page, and that
					// page sets it.
					if (loadList.size() < 10) {
						// 数据已经全部加载完毕，不再加载
						iscomplete = true;
						Toast.makeText(Tab2Activity.this, "数据全部加装完毕",
								Toast.LENGTH_SHORT).show();
					}

					for (Artist as : loadList) {
						artists.add(as);
					}
					adapter.notifyDataSetChanged();
					pullView.onRefreshComplete();
					// pageNum advances only on success, so after a failed load the next pull asks
					// for the same page again.
					pageNum++;
				} else {
					Toast.makeText(Tab2Activity.this, "似乎网络有点问题",
							Toast.LENGTH_SHORT).show();
					pullView.onRefreshComplete();
				}
			}

		};
		task.execute();
	}

	/**
	 * 刷新列表
	 */
	public void refreshData() {

		AsyncTask<Void, Void, ArtistRpc> task = new AsyncTask<Void, Void, ArtistRpc>() {

			@Override
			protected void onPreExecute() {
				progress.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}

			@Override
			protected ArtistRpc doInBackground(Void... params) {
				ArtistDao dao = RpcUtils.get(ArtistDao.class, "artistDao");

				// Always asks for page 0, whatever pageNum holds.
				return dao.pageArtist(10, 0);
			}

			@Override
			protected void onPostExecute(ArtistRpc result) {
				progress.setVisibility(View.INVISIBLE);
				if (result != null && result.getDatas() != null) {
					List<Artist> loadList = result.getDatas();
					// The list is emptied only when the first page has arrived, so a failed reload
					// keeps what is shown. After a successful reload it holds only the first page.
					artists.clear();

					// Cleared before the size check so that a full first page allows paging again.
					iscomplete = false;
					if (loadList.size() < 10) {
						// 数据已经全部加载完毕，不再加载
						iscomplete = true;
						Toast.makeText(Tab2Activity.this, "数据全部加装完毕",
								Toast.LENGTH_SHORT).show();
					}

					for (Artist as : loadList) {
						artists.add(as);
					}
					adapter.notifyDataSetChanged();
					pullView.onRefreshComplete();
					// 第一页已重新加载，下次从第二页继续
					pageNum = 1;
					Constant.refresh = false;
				} else {
					Toast.makeText(Tab2Activity.this, "似乎网络有点问题",
							Toast.LENGTH_SHORT).show();
				}
			}

		};

		task.execute();
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// onRefreshComplete is posted so it runs after this callback returns, rather than
			// being called from inside it.
			if (iscomplete) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						pullView.onRefreshComplete();
					}
				});
			} else {
				initdata();
			}
		}
	};
	private AdapterView.OnItemClickListener onItemclick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The Artist is read from the row view's tag, not from artists.get(position), so it
			// relies on the adapter tagging each row.
			Artist artist = (Artist) view.getTag();
			Intent intent = new Intent();
			intent.setClass(Tab2Activity.this, SkimActivity.class);
			intent.putExtra("artist", artist);
			startActivity(intent);
		}
	};
	
	public View.OnClickListener ocl=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// These are separate checks, and a view matches at most one id.
			if (v.getId() == R.id.publist) {
				Intent i=new Intent();
				i.setClass(Tab2Activity.this, ArtistEditActivity.class);
				startActivity(i);
			}
			
			// Tapping the box shows the cursor and the edit icon but leaves editable unchanged.
			if(v.getId() == R.id.nick){
				nickEdit.setCursorVisible(true);
				editIcon.setBackgroundResource(R.drawable.edit2);
			}
			if(v.getId() == R.id.icon){
				// Each icon tap flips the mode: the first tap enters editing and shows the
				// keyboard, the second leaves it and confirms the save.
				editable=!editable;
				if(editable){
					nickEdit.setCursorVisible(true);
					nickEdit.requestFocus();
					v.setBackgroundResource(R.drawable.edit2);
					getInputMethod();
				}else{
					nickEdit.setCursorVisible(false);
					nickEdit.clearFocus();
					v.setBackgroundResource(R.drawable.edit1);
					hideInputMethod();
					//保存昵称
					String name=nickEdit.getText().toString();
					// getText().toString() is never null here. The text watcher has already stored
					// every change, so this write stores the same value, and an empty name only
					// skips the toast.
					if(name!=null &&!name.equals("")){
						share.edit().putString("nick",nickEdit.getText().toString()).commit();	
						Toast.makeText(context, "昵称已保存", Toast.LENGTH_SHORT).show();
					}
				}				
			}			
		}
	};
	
	   public void getInputMethod() 
		 {
		  InputMethodManager mInputMethodManager = (InputMethodManager)context.getSystemService
		 (Context.INPUT_METHOD_SERVICE);
		  // toggleSoftInput flips the keyboard's state, so calling it while the keyboard is shown
		  // hides it.
		  mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		 }
	   public void hideInputMethod()
		 {
		  Log.d("hide", "hide");
		  InputMethodManager mInputMethodManager = (InputMethodManager)context.getSystemService
		 (Context.INPUT_METHOD_SERVICE);
		  // Hides the keyboard using the nick box's window token.
		  mInputMethodManager.hideSoftInputFromWindow(nickEdit.getWindowToken(), 0);
		 }
	   

}
