/*
 * Callback that receives the new int index whenever a caller reports a change.
 */
package com.zenvivel.venus.base;

public interface IndexChangeListener {
  public void onIndexChanged(int index);
}
