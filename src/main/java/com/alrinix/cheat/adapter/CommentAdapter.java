/*
 * Binds a list of Comment objects to item_comment rows showing date, user name plus a full-width
 * colon, and content. The adapter keeps the caller's list by reference, so the caller changes that
 * list and then calls notifyDataSetChanged.
 */
package com.alrinix.cheat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.by.itingnew.entity.Comment;
import com.selvolix.hoax.R;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	public Context context;

	public List<Comment> list;

	public LayoutInflater inflater;

	public CommentAdapter(Context context, List<Comment> list) {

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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment c = list.get(position);

		// Recycled rows are reused, but their three TextViews are looked up again on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment, null);
		}
		// For a null element, the row is left unchanged, so a recycled row keeps the previous
		// comment's text.
		if (c != null) {
			// Rows are tagged with their Comment so click handlers can read it back.
			convertView.setTag(c);
			TextView created = (TextView) convertView
					.findViewById(R.id.date);
			TextView user = (TextView) convertView.findViewById(R.id.name);
			TextView content = (TextView) convertView
					.findViewById(R.id.content);
			if (c.getPubdate() != null) {
				// Drops the first five characters of pubdate; a value shorter than five throws
				// StringIndexOutOfBoundsException.
				created.setText(c.getPubdate().substring(5));
			} else {
				created.setText("");
			}
			
			user.setText(c.getUsername() + "：");
			content.setText(c.getContent());
		}

		return convertView;
	}
}
