/*
 * Applies one left, top, right, bottom frame to the task's DragImageView.
 * FrameAnimTask.publishFrame posts it to the UI thread through runOnUiThread.
 */
package com.zenvivel.venus.widget;

class FrameSetRunnable
  implements Runnable
{
  final FrameAnimTask task;
  final Integer[] frame;

  FrameSetRunnable(FrameAnimTask task, Integer[] frame)
  {
    this.task = task;
    this.frame = frame;
  }

  @Override
  public void run()
  {
    task.view.setFrame(frame[0].intValue(), frame[1].intValue(), frame[2].intValue(), frame[3].intValue());
  }
}
