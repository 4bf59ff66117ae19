package com.ixletia.zzzdzb;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The app's Application: keeps the instance for static access and initialises the blankj
 * utilities that AccountHelper and the toasts read through Utils.getApp().
 */
public class MyApplication extends Application {
    private static MyApplication application;

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
    }
}
