package com.d.a.a;

import android.os.Bundle;

/* Stands in for the Sina Weibo SDK's WeiboAuthListener. */
public interface g {
    /** onComplete: access_token, expires_in, uid */
    void a(Bundle values);

    /** onError */
    void a(k error);

    /** onCancel */
    void a();

    /** onWeiboException */
    void a(l e);
}
