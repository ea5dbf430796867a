/*
 * Once-per-second tick run on the fragment's timerHandler. It reposts itself on every run, counts
 * one more second while recording continues, and calls stopTimer once recordingStopped is set.
 */
package com.zenvivel.venus.base;

class RecordTimer implements Runnable {
  /**
   * Starts at 1, so elapsed is seconds minus 1; after runs at 0 to 4 seconds, seconds is 6 and 5
   * is reported.
   */
  int seconds;
  final WebViewFragment webFragment;

  RecordTimer(WebViewFragment fragment) {
    this.webFragment = fragment;
    this.seconds = 1;
  }

  @Override
  public void run() {
    try {
      this.webFragment.timerHandler.postDelayed(this, 1000L);
    } catch (Exception e) {
      return;
    }
    if (!this.webFragment.recordingStopped) {
      this.seconds += 1;
      return;
    }
    this.webFragment.stopTimer();
  }

  public void resetSeconds() {
    this.seconds = 1;
  }


  public int getElapsedSeconds() {
    return this.seconds - 1;
  }
}
