/*
 * Delayed task from onActivityCreated. It calls reportVisit only when the adapter has rows and the
 * parsed messages list has the same count, because reportVisit indexes both with the same i.
 */
package com.zenvivel.venus.ui.chat;

class VisitReportRunnable implements Runnable {
	
	final MessageListFragment2 fragment;
	
	VisitReportRunnable(MessageListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.messageAdapter.getCount() > 0) {
			if(fragment.messages.size() == fragment.messageAdapter.getCount()){
				fragment.reportVisit();
			}
		}
	}
	
}
