package com.tencent.tauth;

import org.json.JSONObject;

/* Stands in for the QQ connect SDK's IUiListener. */
public interface c {
    void onComplete(JSONObject values);

    void onError(f error);

    void onCancel();
}
