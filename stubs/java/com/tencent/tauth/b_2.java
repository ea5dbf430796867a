package com.tencent.tauth;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/* Stands in for the QQ connect SDK's IRequestListener. */
public interface b_2 {
    void a(JSONObject response, Object state);

    void a(IOException e, Object state);

    void a(MalformedURLException e, Object state);

    void a(JSONException e, Object state);

    void a(ConnectTimeoutException e, Object state);

    void a(SocketTimeoutException e, Object state);

    void a(Exception e, Object state);

    void a(com.tencent.open.e e, Object state);

    void a(com.tencent.open.i e, Object state);
}
