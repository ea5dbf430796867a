package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/* Stands in for the QQ connect SDK's Tencent, second spelling (see QqSession for what it does). */
public class d {

    private final QqSession session;

    private d(QqSession session) {
        this.session = session;
    }

    /** createInstance */
    public static d a(String appId, Context context) {
        return new d(QqSession.of(appId));
    }

    /** isSessionValid */
    public boolean a() {
        return session.isSessionValid();
    }

    /** login */
    public int a(Activity activity, String scope, c listener) {
        return session.login(activity, scope, listener);
    }

    /** logout */
    public void a(Context context) {
        session.logout(context);
    }

    /** getOpenId */
    public String b() {
        return session.openId;
    }

    /** shareToQQ */
    public void a(Context context, Bundle params, c listener) {
        session.share(context, params, listener);
    }

    /** onActivityResult */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
