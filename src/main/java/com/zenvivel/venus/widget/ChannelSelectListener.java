/*
 * Callback with one method for each of the three choices: news, gank and recommend.
 */
package com.zenvivel.venus.widget;

public abstract interface ChannelSelectListener
{
  public abstract void onNewsSelected();

  public abstract void onGankSelected();
  
  public abstract void onRecommendSelected();
}
