/*
 * Posted 500 ms after ring three starts; it starts ring one again only if the fragment is still
 * lighting, which closes the three-ring cycle.
 */
package com.zenvivel.venus.ui.gankv2;

class Light1Starter implements Runnable
{
  final RecordAnimationFragment fragment;

  Light1Starter(RecordAnimationFragment fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    if (this.fragment.lighting)
      this.fragment.light1.startAnimation(this.fragment.light1Animation);
  }
}
