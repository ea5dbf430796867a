/*
 * Pops the fragment back stack when run, printing any exception the pop throws instead of letting
 * it through.
 */
package com.zenvivel.venus.ui.gankv3;

class ResetRunnable implements Runnable {
	final ReplyToolFragment fragment;
	
	ResetRunnable(ReplyToolFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		try {
			if (fragment.getFragmentManager() != null) {
				fragment.getFragmentManager().popBackStack();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
