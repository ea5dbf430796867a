package com.zenvivel.venus.utli;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;

/**
 * Wraps a gzip-encoded reply body so that it reads decompressed.
 */
class ResponseInterceptor implements HttpResponseInterceptor {

    final ApiAsyncTask<?> task;

    ResponseInterceptor(ApiAsyncTask<?> task) {
        this.task = task;
    }

    @Override
    public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return;
        }
        Header encoding = entity.getContentEncoding();
        if (encoding != null) {
            for (HeaderElement element : encoding.getElements()) {
                if (element.getName().equalsIgnoreCase("gzip")) {
                    response.setEntity(new GzipEntityWrapper(entity));
                    return;
                }
            }
        }
    }
}
