package com.alrinix.cheat.constant;

import com.selvolix.hoax.R;

public class Constant {

	/** 刷新标记 */
	public static boolean refresh = false;
	/** 保存下載的文件目錄 */
	public static final String LocalDIR = "html/";  
	/** xml地址 */
	public static final String xmlURL = "com/alrinix/cheat/xml/Hoax_Xml.xml";
	/** 骗局html容器 */
	public static final String HtmlURL = "file:///android_asset/" + LocalDIR;
	/**
	 * Five string resource ids, indexed 0 to 4.
	 */
	public static final int[] resId = new int[]{R.string.rb0_1,R.string.rb1_1,R.string.rb2_1,R.string.rb3_1,R.string.rb4_1};
	
}
