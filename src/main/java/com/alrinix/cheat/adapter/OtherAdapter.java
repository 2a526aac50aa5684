/*
 * Supplies a fixed three-row menu (about us, survey, share with friends), each with an icon and a
 * label, using a ViewHolder kept in the row tag. getItem returns null and getItemId returns 0, so
 * click handlers have to go by position.
 */
package com.alrinix.cheat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolix.hoax.R;

public class OtherAdapter extends BaseAdapter {

	private Context context;// 运行上下文

	private LayoutInflater mInflater; // 视图容器

	public OtherAdapter(Context _context) {
		this.context = _context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// The row count is fixed and must match the cases in getView.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_other, null);

			// iv2 is looked up but never set.
			holder.iv1 = (ImageView) view.findViewById(R.id.item_other_iv1);
			holder.iv2 = (ImageView) view.findViewById(R.id.item_other_iv2);
			holder.name = (TextView) view.findViewById(R.id.item_other_tv);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Position picks both icon and label. Because getCount is 3, the default branch is never
		// reached from the list.
		switch (position) {
		case 0:
			holder.iv1.setImageResource(R.drawable.other_about);
			holder.name.setText("关于我们");
			break;
		case 1:
			holder.iv1.setImageResource(R.drawable.other_survey);
			holder.name.setText("问卷调查");
			break;
		case 2:
			holder.iv1.setImageResource(R.drawable.other_share);
			holder.name.setText("分享给朋友");
			break;
		default:
			break;
		}

		return view;
	}

	public final class ViewHolder {

		public ImageView iv1, iv2;
		public TextView name;// 名字

	}
}
