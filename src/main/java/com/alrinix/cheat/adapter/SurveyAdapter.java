/*
 * Shows survey questions, each with three radio options. The chosen option's text is written into
 * the hosting SurveyActivity's anw_arr at that question's index. The context must be a
 * SurveyActivity, since the constructor casts it. setStrArr must run before display: it supplies
 * the questions and fills anw_arr with default strings from Constant.resId. Labels and stored
 * answers exist only for positions 0 to 4; for later questions a selection stores nothing and the
 * buttons keep their previous text.
 */
package com.alrinix.cheat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrinix.cheat.activity.SurveyActivity;
import com.alrinix.cheat.constant.Constant;
import com.selvolix.hoax.R;

public class SurveyAdapter extends BaseAdapter {

	private Context context;// 运行上下文

	private String[] strArr;// 问题

	private LayoutInflater mInflater; // 视图容器
	
	private SurveyActivity activity;

	public SurveyAdapter(Context _context) {
		this.context = _context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Throws ClassCastException if the context is not a SurveyActivity.
		activity = (SurveyActivity) context;
	}

	@Override
	public int getCount() {

		// Throws NullPointerException until setStrArr has been called.
		return strArr.length;
	}

	@Override
	public Object getItem(int position) {
		return strArr[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position,View view, ViewGroup parent) {

		HoldView hv;

		if (view == null) {
			hv = new HoldView();
			view = mInflater.inflate(R.layout.item_survey, null);
			
			hv.tv = (TextView) view.findViewById(R.id.item_survey_tv);
			hv.rg = (RadioGroup) view.findViewById(R.id.item_survey_rg);
			hv.rb0 = (RadioButton) view.findViewById(R.id.item_survey_rb0);
			hv.rb1 = (RadioButton) view.findViewById(R.id.item_survey_rb1);
			hv.rb2 = (RadioButton) view.findViewById(R.id.item_survey_rb2);
			view.setTag(hv);
			
		} else {
			hv = (HoldView) view.getTag();
		}

		// Questions are numbered from 1, so position 0 shows "1. " followed by the question.
		hv.tv.setText((position + 1) + ". " + strArr[position]);
		
		switch (position) {		
		case 0:
			hv.rb0.setText(R.string.rb0_1);
			hv.rb1.setText(R.string.rb0_2);
			hv.rb2.setText(R.string.rb0_3);
			break;
		case 1:
			hv.rb0.setText(R.string.rb1_1);
			hv.rb1.setText(R.string.rb1_2);
			hv.rb2.setText(R.string.rb1_3);
			break;
		case 2:
			hv.rb0.setText(R.string.rb2_1);
			hv.rb1.setText(R.string.rb2_2);
			hv.rb2.setText(R.string.rb2_3);
			break;
		case 3:
			hv.rb0.setText(R.string.rb3_1);
			hv.rb1.setText(R.string.rb3_2);
			hv.rb2.setText(R.string.rb3_3);
			break;
		case 4:
			hv.rb0.setText(R.string.rb4_1);
			hv.rb1.setText(R.string.rb4_2);
			hv.rb2.setText(R.string.rb4_3);
			break;
		default:
			break;
		}

		// A new listener is set on every bind and replaces the one from the row's earlier
		// position, so the captured position is always the current one.
		hv.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The button id picks the option and position picks the question. For example,
				// position 1 with the second button stores the text of rb1_2 into anw_arr[1]. A
				// checkedId of -1 (cleared selection) falls to default and stores nothing.
				switch (checkedId) {
				case R.id.item_survey_rb0:
					// The stored answer is the option's text, not its id.
					switch (position) {
					case 0:activity.anw_arr[position] = context.getResources().getString(R.string.rb0_1);
						break;
					case 1:activity.anw_arr[position] = context.getResources().getString(R.string.rb1_1);
						break;
					case 2:activity.anw_arr[position] = context.getResources().getString(R.string.rb2_1);
						break;
					case 3:activity.anw_arr[position] = context.getResources().getString(R.string.rb3_1);
						break;
					case 4:activity.anw_arr[position] = context.getResources().getString(R.string.rb4_1);
						break;

					default:
						break;
					}
					break;
					
				case R.id.item_survey_rb1:
					switch (position) {
					case 0:activity.anw_arr[position] = context.getResources().getString(R.string.rb0_2);
						break;
					case 1:activity.anw_arr[position] = context.getResources().getString(R.string.rb1_2);
						break;
					case 2:activity.anw_arr[position] = context.getResources().getString(R.string.rb2_2);
						break;
					case 3:activity.anw_arr[position] = context.getResources().getString(R.string.rb3_2);
						break;
					case 4:activity.anw_arr[position] = context.getResources().getString(R.string.rb4_2);
						break;

					default:
						break;
					}
					break;
					
				case R.id.item_survey_rb2:
					switch (position) {
					case 0:activity.anw_arr[position] = context.getResources().getString(R.string.rb0_3);
						break;
					case 1:activity.anw_arr[position] = context.getResources().getString(R.string.rb1_3);
						break;
					case 2:activity.anw_arr[position] = context.getResources().getString(R.string.rb2_3);
						break;
					case 3:activity.anw_arr[position] = context.getResources().getString(R.string.rb3_3);
						break;
					case 4:activity.anw_arr[position] = context.getResources().getString(R.string.rb4_3);
						break;

					default:
						break;
					}
					break;
				default:
					break;
				}
			
			}

		});

		return view;
	}

	public void setStrArr(String[] _strArr) {
		// Does not call notifyDataSetChanged, so it is meant to run before the adapter is shown.
		this.strArr = _strArr;
		// anw_arr gets one slot per question, and slot i defaults to the string Constant.resId[i].
		// Constant.resId therefore needs at least as many entries as there are questions, or this
		// loop throws ArrayIndexOutOfBoundsException.
		activity.anw_arr=new String[_strArr.length];
		for (int i = 0; i < activity.anw_arr.length; i++) {
			activity.anw_arr[i]=context.getResources().getString(Constant.resId[i]);
		}
	}

	/**
	 * Kept in each row's tag so the views are found once per inflated row.
	 */
	private class HoldView {
		RadioGroup rg;
		TextView tv;
		RadioButton rb0, rb1, rb2;
	}

}
