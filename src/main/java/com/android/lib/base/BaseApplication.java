package com.android.lib.base;

import android.app.Application;

import com.android.lib.photo.PhotoProvider;

/**
 * Application base: makes the app's config and photo-picker parts once, at start.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    private BaseConfig config;
    private PhotoProvider photoProvider;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        config = createConfig();
        photoProvider = createPhotoProvider();
    }

    public abstract BaseConfig createConfig();

    public abstract PhotoProvider createPhotoProvider();

    public BaseConfig getConfig() {
        if (config == null) {
            config = createConfig();
        }
        return config;
    }

    public PhotoProvider getPhotoProvider() {
        if (photoProvider == null) {
            photoProvider = createPhotoProvider();
        }
        return photoProvider;
    }
}
