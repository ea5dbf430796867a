/*
 * Bridge for the login page's JavaScript. setResult keeps a non-empty result and posts the
 * activity's resultRunnable to its handler, so the runnable runs on that handler's thread.
 * getResult returns the last kept value, which is empty at first.
 */
package com.zenvivel.venus.ui.login;

public class ThirdLoginActivity$JavascriptInterface {

	final ThirdLoginActivity loginActivity;
	String mResult;

	public ThirdLoginActivity$JavascriptInterface(ThirdLoginActivity loginActivity) {
		this.loginActivity = loginActivity;
		this.mResult = "";
	}

	@android.webkit.JavascriptInterface
	public void setResult(String result) {
		if (result != null && result.length() > 0) {
			this.mResult = result;
			loginActivity.handler.post(loginActivity.resultRunnable);
		}
	}
	
	@android.webkit.JavascriptInterface
	public String getResult() {
		return mResult;
	}
}
