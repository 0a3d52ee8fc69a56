/*
 * Initializes the Mob SDK once per process, before any activity starts, by passing the application
 * context with an app key and secret.
 */
package com.lannevel.app.util;

import android.app.Application;

import com.mob.MobSDK;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //第三方短信验证模块初始化sdk
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

    }


}
