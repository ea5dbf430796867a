/*
 * Posted 500 ms after ring two starts; it starts ring three only while the fragment's lighting
 * flag is still true.
 */
package com.zenvivel.venus.ui.gankv2;

class Light3Starter implements Runnable
{
  final RecordAnimationFragment fragment;

  Light3Starter(RecordAnimationFragment fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    if (this.fragment.lighting)
      this.fragment.light3.startAnimation(this.fragment.light3Animation);
  }
}
