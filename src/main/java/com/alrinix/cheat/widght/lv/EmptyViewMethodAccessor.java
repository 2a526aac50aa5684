/*
 * Two setters for the placeholder view that a list shows when it has no data.
 */
package com.alrinix.cheat.widght.lv;

import android.view.View;

/** 
 【空View处理】 *
 * 当没有数据的时候，显示默认的View 
 * */  
public interface EmptyViewMethodAccessor {  
    public void setEmptyView(View emptyView);  
    public void setEmptyViewInternal(View emptyView);  
}
