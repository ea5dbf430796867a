/*
 * Two callbacks, show and hide, that take no arguments.
 */
package com.zenvivel.venus.widget;

public abstract interface FabVisibilityListener
{
  public abstract void show();

  public abstract void hide();
}
