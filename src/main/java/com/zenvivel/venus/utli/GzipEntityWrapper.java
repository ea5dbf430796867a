/*
 * Wraps an HTTP entity so that reading its content decompresses gzip; each getContent call wraps a
 * fresh stream from the wrapped entity.
 */
package com.zenvivel.venus.utli;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipEntityWrapper extends HttpEntityWrapper {
    public GzipEntityWrapper(final HttpEntity entity) {
        super(entity);
    }

    @Override
    public InputStream getContent() throws IOException {
        return new GZIPInputStream(wrappedEntity.getContent());
    }
}
