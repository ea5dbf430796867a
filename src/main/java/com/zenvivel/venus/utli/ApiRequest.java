package com.zenvivel.venus.utli;

import android.content.Context;

/**
 * An API call written as an anonymous class: onStart runs before the request is sent, onSuccess
 * with the parsed reply, onFail after any error. The request methods are ApiAsyncTask's.
 */
public abstract class ApiRequest<T> extends ApiAsyncTask<T> {

    /** Reads a reply body into T when the default Gson reading does not fit. */
    public interface OnCustomParser<T> {
        T parse(String json);
    }

    public ApiRequest(Context context) {
        super(context);
    }

    public ApiRequest(Context context, boolean showNetworkError) {
        super(context, showNetworkError);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onStart(null);
    }

    @Override
    protected void onErrorWithUrl(int errorCode, String errorText, String url) {
        super.onErrorWithUrl(errorCode, errorText, url);
        onFail();
    }

    public void onStart(T result) {
    }

    public void onFail() {
    }
}
