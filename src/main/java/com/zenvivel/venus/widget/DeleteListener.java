/*
 * Callback with one method that receives the view to delete.
 */
package com.zenvivel.venus.widget;

import android.view.View;

public interface DeleteListener
{
  void delete(View view);
}
