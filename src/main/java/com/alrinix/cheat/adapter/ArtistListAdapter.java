/*
 * Binds a list of Artist posts to rows that show title and content, reusing recycled row views.
 * The list field is the caller's own list object, so later changes to it appear after
 * notifyDataSetChanged.
 */
package com.alrinix.cheat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.by.itingnew.entity.Artist;
import com.selvolix.hoax.R;

import java.util.List;

public class ArtistListAdapter extends BaseAdapter {
	public Context context;

	public List<Artist> list;

	public LayoutInflater inflater;

	public ArtistListAdapter(Context context, List<Artist> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes whenever posts are inserted ahead of
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Artist a = list.get(position);

		// Only a null convertView is inflated, with no parent, so the row layout's own root layout
		// parameters are dropped. A recycled row gets new text and a new tag below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_artist, null);
		}
		// The row's tag is its Artist: Tab2Activity's item click reads it from there.
		convertView.setTag(a);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView content = (TextView) convertView.findViewById(R.id.content);
		title.setText(a.getTitle());
		content.setText(a.getContent());

		return convertView;
	}
}
