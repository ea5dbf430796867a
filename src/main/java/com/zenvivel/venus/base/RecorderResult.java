package com.zenvivel.venus.base;

/**
 * What the web page's stopRecorderCallback gets as JSON: the result code (0 uploaded, 1 pending or
 * failed, 2 recording forbidden), its message and, after an upload, the file type and url.
 */
public class RecorderResult {
    private int code;
    private String message;
    private int filetype;
    private String url;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
