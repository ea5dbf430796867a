package com.baidu.location;

/* Stands in for the Baidu location SDK's BDLocationListener. */
public interface c {
    /** onReceiveLocation */
    void a(a_2 location);

    /** onReceivePoi */
    void b(a_2 poiLocation);
}
