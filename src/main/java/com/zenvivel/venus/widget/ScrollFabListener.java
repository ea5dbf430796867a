/*
 * Compares the list's scroll offset with the last one stored in the button's translationY field.
 * It hides the button when the offset grows and shows it when the offset shrinks.
 */
package com.zenvivel.venus.widget;

import android.widget.AbsListView;

class ScrollFabListener
implements AbsListView.OnScrollListener
{
	final FloatingActionButton button;

	ScrollFabListener(FloatingActionButton button)
	{
		this.button = button;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		int scrollY = button.getListViewScrollY();
		// The stored value is updated only when it changes, so an equal offset triggers neither
		// call.
		if (scrollY != button.translationY)
		{
			if (scrollY > button.translationY)
			{
				button.hide();
			}
			else {
				if (scrollY < button.translationY)
				{
					button.show();
				}
			}
			button.translationY = scrollY;
		}
	}
}
