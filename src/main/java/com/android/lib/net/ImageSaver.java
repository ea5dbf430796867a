package com.android.lib.net;

import android.content.Context;

import com.android.lib.core.LibManager;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Downloads the bytes of a URL (an image, a voice, a zip) through Volley and hands them to the
 * listener on the main thread; failures go to the error listener. The caller writes the bytes
 * where it wants them.
 */
public class ImageSaver {

    final Context context;
    final Response.Listener<byte[]> listener;
    final Response.ErrorListener errorListener;
    Object tag;
    Task task;

    public ImageSaver(Context context, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Queues the download; false (and nothing is queued) if this saver is still downloading. */
    public boolean start(String url) {
        if (task != null && task.isRunning()) {
            return false;
        }
        task = new Task(url, this);
        LibManager.getInstance().getRequestQueue(context).add(task.request);
        return true;
    }

    public void download(String url) {
        start(url);
    }

    public void load(String url) {
        start(url);
    }

    public void save(String url) {
        start(url);
    }

    public Task getTask() {
        return task;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** One download; running until its bytes or its error are delivered, or it is cancelled. */
    public static class Task {
        volatile boolean running = true;
        final BytesRequest request;

        Task(String url, ImageSaver saver) {
            request = new BytesRequest(url, this, saver);
        }

        public boolean isRunning() {
            return running;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        public void cancel() {
            running = false;
            request.cancel();
        }
    }

    static class BytesRequest extends Request<byte[]> {
        final Task task;
        final ImageSaver saver;

        BytesRequest(String url, Task task, ImageSaver saver) {
            super(Method.GET, url, new ErrorForwarder(task, saver));
            this.task = task;
            this.saver = saver;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(byte[] data) {
            task.running = false;
            if (saver.listener != null) {
                saver.listener.onResponse(data);
            }
        }
    }

    static class ErrorForwarder implements Response.ErrorListener {
        final Task task;
        final ImageSaver saver;

        ErrorForwarder(Task task, ImageSaver saver) {
            this.task = task;
            this.saver = saver;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            task.running = false;
            if (saver.errorListener != null) {
                saver.errorListener.onErrorResponse(error);
            }
        }
    }
}
