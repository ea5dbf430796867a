/*
 * Groups an array of bitmap frames with a main bitmap and an overlay bitmap.
 */
package com.zenvivel.venus.widget;

import android.graphics.Bitmap;

public class BubbleImageSet
{
  public Bitmap[] frames;
  public Bitmap image;
  public Bitmap overlay;
}
