/*
 * Adds one to the bar's progress per tick, redrawing and rescheduling every 10 ms until progress
 * reaches total.
 */
package com.zenvivel.venus.widget;

class ProgressTickRunnable
  implements Runnable
{
  final VoteProgressBar bar;

  ProgressTickRunnable(VoteProgressBar bar)
  {
    this.bar = bar;
  }

  @Override
  public void run()
  {
    if (bar.progress < bar.total) {
      bar.invalidate();
      bar.postDelayed(bar.progressTicker, 10L);
      bar.progress = (1 + bar.progress);
    }
  }
}
