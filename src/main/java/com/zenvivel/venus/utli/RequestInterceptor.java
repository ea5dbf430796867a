package com.zenvivel.venus.utli;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;

/**
 * Asks the server for a gzip-compressed reply; {@link ResponseInterceptor} unpacks it.
 */
class RequestInterceptor implements HttpRequestInterceptor {

    final ApiAsyncTask<?> task;

    RequestInterceptor(ApiAsyncTask<?> task) {
        this.task = task;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        if (!request.containsHeader("Accept-Encoding")) {
            request.addHeader("Accept-Encoding", "gzip");
        }
    }
}
