/*
 * Application subclass whose onCreate only runs the framework's own setup.
 */
package com.quavivik.box.base;

import android.app.Application;

public class BaseApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

    }
}
