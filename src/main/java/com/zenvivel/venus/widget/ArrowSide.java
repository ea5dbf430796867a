/*
 * Two constants that name a left or right side for an arrow.
 */
package com.zenvivel.venus.widget;

public enum ArrowSide
{
  LEFT, RIGHT;
}
