/*
 * Turns messages that NetService sends back to a bound client into app actions on the client's
 * thread. Code 5 hands a kick-off to the current BaseActivity, and 6 shows an
 * authorization-failure toast and returns to login. Codes 7 and 11 feed bundles to
 * SocketCallbackHub, 9 passes its bundle to GiftBoxView, and 10 is received and ignored.
 */
package com.zenvivel.venus.socket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.gankv3.GiftBoxView;
import com.zenvivel.venus.utli.CommonUtils;

class ClientMessageHandler extends Handler {

	final NetServiceClient client;

	ClientMessageHandler(NetServiceClient client) {
		this.client = client;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			// NetServiceClient.disconnect nulls context, so a kick-off or auth failure that
			// arrives after disconnecting is dropped instead of touching a dead screen.
			if (client.context != null) {
				((BaseActivity) client.context).handleKickOff();
			}
			break;
		case 6:
			if (client.context == null) {
				break;
			}
			Toast toast = Toast.makeText(client.context, "授权失败",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			if (client.context instanceof BaseActivity) {
				((BaseActivity) (client.context))
						.backToLogin("LoginSelectModeActivity");
			}
			break;
		case 7:
			Bundle bundle = msg.getData();
			SocketCallbackHub.getInstance().dispatchBundle(bundle);
			
			break;
		case 9:
			Log.e("=====serviceClient", "=====Application Background:"+CommonUtils.isAppInBackground(VenusApplication.getInstance()));
			Bundle b2 = msg.getData();
			GiftBoxView.getInstance().show(b2);
			break;
		case 10:
			break;
		case 11:
			// Code 11 carries no data, so a bundle with type 16 is built here and sent through the
			// same hub path that code 7 uses.
			Bundle b3= new Bundle();
			b3.putInt("type",16);
			SocketCallbackHub.getInstance().dispatchBundle(b3);
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
