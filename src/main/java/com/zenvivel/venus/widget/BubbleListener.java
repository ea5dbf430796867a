/*
 * Callbacks for a bubble view: one for selection, one for an update carrying an integer and a
 * flag.
 */
package com.zenvivel.venus.widget;

public abstract interface BubbleListener
{
	public abstract void onBubbleSelected(HDBubbleView bubbleView);

	public abstract void onBubbleUpdated(HDBubbleView bubbleView,
			int value, boolean flag);
}
