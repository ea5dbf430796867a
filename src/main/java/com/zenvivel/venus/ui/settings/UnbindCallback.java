/*
 * Applies the reply to a third-party unbind request in SettingsSyncActivity. The activity's
 * currentCheck toggle tells which platform the request was for. A reply code of 0 unchecks the
 * toggle, clears that platform's flag in userInfo and removes its binding from the account. A
 * non-zero code, or a failed request, checks the toggle again and sets the flag back to true,
 * leaving the account bindings as they were.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsersTunbind;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class UnbindCallback extends ApiAsyncTask<UsersTunbind> {
	final SettingsSyncActivity activity;
	
	UnbindCallback(SettingsSyncActivity activity,Context context){
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(UsersTunbind result) {
		if(result.getCode()==0){
			CommonUtils.showToast(activity, "解除绑定成功！");
			activity.currentCheck.setChecked(false);
			// The toggle's view id picks the platform. An id that matches none of the four changes
			// only the checkbox.
			if(activity.currentCheck.getId() == R.id.toggle_sina){
				activity.userInfo.platformBindings.weiboBound = false;
				activity.getAccount().removeBinding("WEIBO");
			}
			else if(activity.currentCheck.getId() == R.id.toggle_qq_weibo){
				activity.userInfo.platformBindings.tQqBound = false;
				activity.getAccount().removeBinding("T_QQ");
			}
			else if(activity.currentCheck.getId() == R.id.toggle_qq_no){
				activity.userInfo.platformBindings.qqBound = false;
				activity.getAccount().removeBinding("QQ");
			}
			else if(activity.currentCheck.getId() == R.id.toggle_rr){
				activity.userInfo.platformBindings.renrenBound = false;
				activity.getAccount().removeBinding("RENREN");
			}
		}else{
			String message = result.getMessage();
			CommonUtils.showToast(activity, message);
			// The toggle goes back to checked, so the screen still shows the platform as bound.
			activity.currentCheck.setChecked(true);
			if(activity.currentCheck.getId() == R.id.toggle_sina)
				activity.userInfo.platformBindings.weiboBound = true;
			else if(activity.currentCheck.getId() == R.id.toggle_qq_weibo)
				activity.userInfo.platformBindings.tQqBound = true;
			else if(activity.currentCheck.getId() == R.id.toggle_qq_no)
				activity.userInfo.platformBindings.qqBound = true;
			else if(activity.currentCheck.getId() == R.id.toggle_rr)
				activity.userInfo.platformBindings.renrenBound = true;
		}
	}
	
	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		CommonUtils.showToast(activity, message);
		// The same restore as for a non-zero reply, run after the error toast.
		activity.currentCheck.setChecked(true);
		if(activity.currentCheck.getId() == R.id.toggle_sina)
			activity.userInfo.platformBindings.weiboBound = true;
		else if(activity.currentCheck.getId() == R.id.toggle_qq_weibo)
			activity.userInfo.platformBindings.tQqBound = true;
		else if(activity.currentCheck.getId() == R.id.toggle_qq_no)
			activity.userInfo.platformBindings.qqBound = true;
		else if(activity.currentCheck.getId() == R.id.toggle_rr)
			activity.userInfo.platformBindings.renrenBound = true;
	}
}
