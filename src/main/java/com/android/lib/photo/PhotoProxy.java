package com.android.lib.photo;

import com.android.lib.app.HostActivity;

/**
 * What the photo dialog's buttons do, on the activity that showed it.
 */
public class PhotoProxy {

    final HostActivity host;

    public PhotoProxy(HostActivity host) {
        this.host = host;
    }

    public void takePhoto() {
        host.takePhoto();
    }

    public void pickFromAlbum() {
        host.pickFromAlbum();
    }

    public void deletePhoto() {
        host.deletePhoto();
    }
}
