package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/* Stands in for the QQ connect SDK's Tencent (see QqSession for what it does). */
public class Tencent {

    private final QqSession session;

    private Tencent(QqSession session) {
        this.session = session;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(QqSession.of(appId));
    }

    public int login(Activity activity, String scope, c listener) {
        return session.login(activity, scope, listener);
    }

    /** reAuth */
    public int b(Activity activity, String scope, c listener) {
        return session.login(activity, scope, listener);
    }

    /** isSessionValid */
    public boolean a() {
        return session.isSessionValid();
    }

    /** logout */
    public void a(Context context) {
        session.logout(context);
    }

    /** getOpenId */
    public String b() {
        return session.openId;
    }

    /** requestAsync */
    public void a(String graphPath, Bundle params, String method, b_2 listener, Object state) {
        session.request(graphPath, params, method, listener, state);
    }

    /** shareToQQ */
    public void a(Context context, Bundle params, c listener) {
        session.share(context, params, listener);
    }

    /** onActivityResult: the stand-in answers without an activity, so there is nothing to take. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
