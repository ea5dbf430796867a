package com.baidu.location;

/* Stands in for the Baidu location SDK's LocationClientOption. */
public class j {
    String addrType;

    /** setAddrType ("all" asks for the address as well) */
    public void a(String addrType) {
        this.addrType = addrType;
    }
}
