/*
 * Shows a full-screen view inside a WebViewFrame whose click listener finishes the activity. It
 * also offers progress-dialog and toast helpers that post their work to the UI thread, so any
 * thread may call them. The progress dialog is shared state, created on first use and dropped on
 * close.
 */
package com.fennelin.pay.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

public class CustomDialogActivity extends Activity {

	Context mContext;
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs ahead of
		// setContentWebView.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
	}
	
	public void setContentWebView(View content){
		ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The frame's listener sends its click to onCloseButtonClick, which subclasses can
		// override.
		WebViewFrame mFrame = new WebViewFrame(this, new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                onCloseButtonClick();
            }
        });
		mFrame.addWebView(content);
        this.setContentView(mFrame.getFrame(), contentParams);
	}
	
	public void onCloseButtonClick() {
        finish();
    }
	
	public void showProgress(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// One non-cancelable dialog is reused across calls until closeProgress clears it.
				if(progressDialog == null){
					progressDialog = new ProgressDialog(mContext);
					progressDialog.setCancelable(false);
				}
				  // A null or empty message keeps whatever text the dialog already shows.
				  if(msg!= null && msg.length()>0) progressDialog.setMessage(msg);
				  progressDialog.show();
			}
		});
	}

	public void closeProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (progressDialog != null){
						progressDialog.dismiss();
						// Clearing the field makes the next showProgress build a new dialog.
						progressDialog = null;
					}
				} catch (Exception excp) {
					excp.printStackTrace();
				}
			}
		});
	}

	public void showToast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
