/*
 * Inflates a layout resource once, without attaching it to a parent, and keeps the resulting view
 * for subclasses and callers.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class LayoutHolder
{
  private Context context;
  private View layoutView;

  public LayoutHolder(Context context, int layoutId)
  {
    this.context = context;
    // A layout id of 0 skips inflation, and getLayoutView then returns null.
    if (layoutId != 0)
    	layoutView = LayoutInflater.from(this.context).inflate(layoutId, null, false);
  }

  public View getLayoutView()
  {
    return layoutView;
  }
}
