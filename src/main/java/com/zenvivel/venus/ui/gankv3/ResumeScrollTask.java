/*
 * Runnable posted 6 s after a user scroll goes idle. It clears the fragment's scrolling flag so
 * later advances scroll the list again, and, when auto-play is on, scrolls back to the shared
 * current position.
 */
package com.zenvivel.venus.ui.gankv3;

class ResumeScrollTask implements Runnable {
        final AbstractVoiceListFragment fragment;
		
		ResumeScrollTask(AbstractVoiceListFragment fragment)
		{
			this.fragment = fragment;
		}
		
        @Override
        public void run() {
            fragment.scrolling = false;
            if (AbstractVoiceListFragment.autoPlay) {
                fragment.listView.smoothScrollToPosition(AbstractVoiceListFragment.currentPosition);
            }
        }
    }
