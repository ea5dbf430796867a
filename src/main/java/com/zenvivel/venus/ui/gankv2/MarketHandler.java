/*
 * Handler that ignores the message content: any message opens a market details URI through
 * ACTION_VIEW on the owner. The no-argument constructor binds it to the creating thread's looper.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class MarketHandler extends Handler {
    final GankActivity owner;

    MarketHandler(GankActivity gankActivity) {
        super();
        this.owner = gankActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Uri uri = Uri.parse("market://details?id=com.example.app");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.startActivity(intent);
    }
}
