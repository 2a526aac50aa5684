package com.alrinix.cheat.widght.lv;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 刷新类的UI
 * 
 */
public interface ILoadingLayout {

	/**
	 * Texts for the refresh header's pull, refreshing and release states and its last-updated
	 * line.
	 */
	public void setPullLabel(CharSequence charSequence);

	public void setRefreshingLabel(CharSequence charSequence);

	public void setLastUpdatedLabel(CharSequence charSequence);

	public void setReleaseLabel(CharSequence charSequence);

	public void setLoadingDrawable(Drawable drawable);

	public void setTextTypeface(Typeface tf);
}
