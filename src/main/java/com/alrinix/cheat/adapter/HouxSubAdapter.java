/*
 * Shows a numbered list of Hoax names in item_houx_sub rows, keeping a ViewHolder in each row's
 * tag so lookups happen once per inflated view. setList must be called before the adapter is
 * attached. It supplies the list and also creates the inflater, so getCount or getView called
 * earlier throw NullPointerException.
 */
package com.alrinix.cheat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrinix.cheat.bean.Hoax;
import com.selvolix.hoax.R;

import java.util.List;

public class HouxSubAdapter extends BaseAdapter {
	private Context context;// 运行上下文

	private List<Hoax> list;// 信息集合

	private LayoutInflater mInflater; // 视图容器

	public HouxSubAdapter(Context _context) {
		this.context = _context;
	}

	/**
	 * Only swaps the list reference; the caller still has to call notifyDataSetChanged for a list
	 * already on screen.
	 */
	public void setList(List<Hoax> hoaxes) {
		list = hoaxes;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_houx_sub, null);

			holder.name = (TextView) view.findViewById(R.id.item_houx_sub_tv);
			holder.iv1 = (ImageView) view.findViewById(R.id.item_houx_sub_iv1);
			holder.iv2 = (ImageView) view.findViewById(R.id.item_houx_sub_iv2);

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		Hoax hoax=list.get(position);
		
		// Evaluation runs left to right, so position+1 is integer addition before the string
		// concatenation: position 0 gives "1. " followed by the name.
		holder.name.setText(position+1+". "+hoax.getName());

		return view;
	}

	public final class ViewHolder {

		/**
		 * iv1 and iv2 are looked up, but getView never sets them.
		 */
		public ImageView iv1, iv2;
		public TextView name;// 名字

	}

}
