/*
 * Main screen. On creation it copies the hoax entries listed in a bundled XML resource into the
 * local SQLite table, reads them back for the hoax list, and wires the bottom bar. b1 and b3 swap
 * between the hoax list and the more list inside this screen, while b2 opens Tab2Activity. A hoax
 * row opens ShowWebViewActivity with that entry's file and name. Rows 0, 1 and 2 of the more list
 * show the about dialog, open SurveyActivity and start a plain-text share.
 */
package com.alrinix.cheat.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alrinix.cheat.adapter.HouxSubAdapter;
import com.alrinix.cheat.adapter.OtherAdapter;
import com.alrinix.cheat.bean.Hoax;
import com.alrinix.cheat.constant.Constant;
import com.alrinix.cheat.util.SQLiteUilt;
import com.selvolix.hoax.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.List;

/**
 * 主界面：底部三个按钮，骗局列表、忏悔室、更多
 */
public class MainTabActivity extends Activity implements View.OnClickListener {

	private ListView houxList;
	private ListView otherList;
	/**
	 * The item click listener indexes this list by row position, so it must be the same list the
	 * adapter was given.
	 */
	private List<Hoax> hoaxes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_maintab);
		findViewById(R.id.b1).setOnClickListener(this);
		findViewById(R.id.b2).setOnClickListener(this);
		findViewById(R.id.b3).setOnClickListener(this);

		// Insertion has to come before selectInto so that the bundled entries already show on the
		// first launch.
		loadHoax();
		// SQLiteUilt closes its database after each call, so every call takes a new instance.
		hoaxes = new SQLiteUilt(this).selectInto();
		HouxSubAdapter houxAdapter = new HouxSubAdapter(this);
		houxAdapter.setList(hoaxes);
		houxList = (ListView) findViewById(R.id.houx_main_list);
		houxList.setAdapter(houxAdapter);
		houxList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainTabActivity.this, ShowWebViewActivity.class);
				intent.putExtra("File", hoaxes.get(position).getFile());
				intent.putExtra("name", hoaxes.get(position).getName());
				startActivity(intent);
			}
		});

		otherList = (ListView) findViewById(R.id.other_lv);
		otherList.setAdapter(new OtherAdapter(this));
		otherList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cases follow OtherAdapter's row order; any other position does nothing.
				switch (position) {
				case 0:
					new AlertDialog.Builder(MainTabActivity.this).setMessage(R.string.about_content).show();
					break;
				case 1:
					startActivity(new Intent(MainTabActivity.this, SurveyActivity.class));
					break;
				case 2:
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_title));
					sendIntent.setType("text/plain");
					// createChooser asks the user to pick an app every time instead of using a
					// default.
					startActivity(Intent.createChooser(sendIntent, "请选择分享途径"));
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 把 Constant.xmlURL 列出的骗局存入数据库，已有的名字不再存
	 */
	private void loadHoax() {
		try {
			// The resource is resolved by the class loader. If it is missing or the XML is bad,
			// the exception is only printed, and the rows inserted before the failure stay.
			InputStream in = getClassLoader().getResourceAsStream(Constant.xmlURL);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				// Only hoax start tags count, and each one yields a row from its name, file and
				// tag name attributes.
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("hoax")) {
					new SQLiteUilt(this).insertInto(new Hoax(parser.getAttributeValue(null, Hoax.NAME),
							parser.getAttributeValue(null, Hoax.FILE), parser.getAttributeValue(null, Hoax.TAGNAME), null));
				}
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b1:
			// Only visibility changes; both lists keep their adapters and scroll positions.
			houxList.setVisibility(View.VISIBLE);
			otherList.setVisibility(View.GONE);
			break;
		case R.id.b2:
			startActivity(new Intent(this, Tab2Activity.class));
			// 忏悔室是另一个界面，底栏仍标出当前显示的列表
			((RadioGroup) findViewById(R.id.group)).check(houxList.getVisibility() == View.VISIBLE ? R.id.b1 : R.id.b3);
			break;
		case R.id.b3:
			houxList.setVisibility(View.GONE);
			otherList.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
