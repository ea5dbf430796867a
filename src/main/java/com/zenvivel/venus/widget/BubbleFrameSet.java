/*
 * Groups an array of bitmap frames with one further bitmap and has no behavior.
 */
package com.zenvivel.venus.widget;

import android.graphics.Bitmap;

public class BubbleFrameSet
{
  public Bitmap[] frames;
  public Bitmap image;
}
