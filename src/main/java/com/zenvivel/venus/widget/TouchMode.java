/*
 * Three touch states: none, drag and zoom.
 */
package com.zenvivel.venus.widget;

enum TouchMode
{
  NONE, DRAG, ZOOM;
}
