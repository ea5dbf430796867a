package com.c.a.a.b;

import com.c.a.a.l;

/* Stands in for the Sina Weibo SDK's RequestListener. */
public interface h {
    /** onComplete: the reply's JSON text */
    void a(String response);

    /** onError */
    void a(l e);
}
