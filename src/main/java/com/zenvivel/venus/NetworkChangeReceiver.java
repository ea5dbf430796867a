/*
 * A broadcast receiver that records the current connection kind in VenusApplication.networkType.
 * It then refreshes the API user agent from the moRead value of the app's user session.
 */
package com.zenvivel.venus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
    final VenusApplication app;
    
    NetworkChangeReceiver(VenusApplication venusApplication) {
        this.app = venusApplication;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connMgr = (ConnectivityManager)this.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null)
        {
            boolean is3grConnected = false;
            NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null)
                is3grConnected = mobileInfo.isConnected();
            boolean isWifiConnected = false;
            NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null)
                isWifiConnected = wifiInfo.isConnected();
            // Wi-Fi wins when both are connected: 1 means Wi-Fi, 2 means mobile only, and 0 means
            // neither. networkType stays unchanged when no ConnectivityManager is available.
            if (isWifiConnected)
                this.app.networkType = 1;
            else if (is3grConnected)
                this.app.networkType = 2;
            else
                this.app.networkType = 0;
        }
        // Runs even when no ConnectivityManager was found, so the user agent is refreshed on every
        // broadcast.
        ApiAsyncTask.setUserAgent(CommonUtils.getUserAgent(this.app.getUserSession().moRead));
    }
}
