package com.zenvivel.venus.widget;

/**
 * Callback that receives the list item extra the user picked to act on.
 */
public interface ListItemExtraListener {

	/**
	 * 选中某项条目进行相关操作时调用该方法
	 * 
	 * @param listItemExtra
	 *            被选中的列表条目
	 */
	public void onExtraSelected(ListItemExtra listItemExtra);

}
