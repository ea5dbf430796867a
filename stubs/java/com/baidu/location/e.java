package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/*
 * Stands in for the Baidu location SDK's LocationClient: start() reports, on the main thread, the
 * location given by the settings venus.location.longitude / .latitude / .address / .city /
 * .district (system properties) to each registered listener. Address fields are sent only when
 * the option asked for them ("all").
 */
public class e {
    private final List<c> listeners = new ArrayList<c>();
    private j option = new j();
    private boolean started;

    public e(Context context) {
    }

    /** setLocOption */
    public void a(j option) {
        this.option = option;
    }

    /** isStarted */
    public boolean b() {
        return started;
    }

    /** registerLocationListener */
    public void b(c listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** unRegisterLocationListener */
    public void c(c listener) {
        listeners.remove(listener);
    }

    /** start */
    public void c() {
        started = true;
        boolean all = "all".equals(option.addrType);
        final a_2 location = new a_2(
                Double.parseDouble(System.getProperty("venus.location.longitude", "116.404")),
                Double.parseDouble(System.getProperty("venus.location.latitude", "39.915")),
                all ? System.getProperty("venus.location.address", "北京市东城区东长安街") : null,
                all ? System.getProperty("venus.location.city", "北京市") : null,
                all ? System.getProperty("venus.location.district", "东城区") : null);
        Log.i("BaiduLocationStub", "start: " + location.b() + "," + location.a() + " " + location.e());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (c l : new ArrayList<c>(listeners)) {
                    l.a(location);
                }
            }
        });
    }

    /** stop */
    public void d() {
        started = false;
    }
}
