/*
 * Request callback for setting the user's color. It overrides no handlers, so replies get only the
 * base ApiAsyncTask handling.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;

import com.zenvivel.venus.model.UsersSetvcolor;
import com.zenvivel.venus.utli.ApiAsyncTask;

class SetColorCallback extends ApiAsyncTask<UsersSetvcolor> {
	final UsersSetvColorActivity activity;
	
	SetColorCallback(UsersSetvColorActivity activity,Context context){
		super(context);
		this.activity = activity;
	}
}
