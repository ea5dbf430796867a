package com.zenvivel.venus.socket;

import android.os.Messenger;

class ClientRecord {
    final NetService service;

    int clientType;
    // this messenger is used to send response to client
    Messenger messenger;

    ClientRecord(NetService service) {
        this.service = service;
    }
}
