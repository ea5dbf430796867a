/*
 * Two constants that name the left or right side of a bubble.
 */
package com.zenvivel.venus.widget;

public enum BubbleSide
{
  LEFT, RIGHT;
}
