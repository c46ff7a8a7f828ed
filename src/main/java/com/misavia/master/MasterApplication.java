/*
 * Keeps the running Application in a static field set in onCreate. Before that runs, getInstance
 * returns null and getContext throws NullPointerException.
 */
package com.misavia.master;

import android.app.Application;
import android.content.Context;

public class MasterApplication extends Application {
    private static MasterApplication masterApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        masterApplication = this;

    }

    public static MasterApplication getInstance() {
        return masterApplication;
    }

    public static Context getContext() {
        return masterApplication.getApplicationContext();
    }

}
