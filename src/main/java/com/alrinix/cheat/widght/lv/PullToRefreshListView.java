/*
 * Provides a plain ListView as the pullable content and decides when it is scrolled to its end.
 * setAdapter and setOnItemClickListener pass straight through to that ListView.
 */
package com.alrinix.cheat.widght.lv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可上拉加载的列表
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView lv = mRefreshableView;
		int count = lv.getCount();
		// An empty list counts as at its end, so a pull can still request data. Otherwise the last
		// row must be on screen with its bottom inside the list's height; with 12 rows, position
		// 11 must be fully visible.
		if (count == 0) {
			return true;
		}
		// 最后一行已完整显示
		return lv.getLastVisiblePosition() == count - 1
				&& lv.getChildAt(lv.getChildCount() - 1).getBottom() <= lv.getHeight();
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}
}
