/*
 * Starts the VoteProgressBar's tick loop by posting progressTicker through the bar's handler after
 * 100 ms.
 */
package com.zenvivel.venus.widget;

class ProgressStartRunnable
  implements Runnable
{
  final VoteProgressBar bar;

  ProgressStartRunnable(VoteProgressBar bar)
  {
    this.bar = bar;
  }

  @Override
  public void run()
  {
    bar.handler.postDelayed(bar.progressTicker, 100L);
  }
}
