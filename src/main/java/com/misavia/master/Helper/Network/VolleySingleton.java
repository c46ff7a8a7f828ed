/*
 * Builds one Volley RequestQueue on first use and hands out that same queue afterwards.
 * getInstance is synchronized, so two threads making the first call at once still create only one
 * instance.
 */
package com.misavia.master.Helper.Network;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.misavia.master.MasterApplication;

/**
 * The one RequestQueue that every VolleyRequest shares.
 */
public class VolleySingleton {
    private static VolleySingleton sInstance;
    private RequestQueue mRequestQueue;

    private VolleySingleton() {
        // Uses the application-wide context, so the queue is not tied to any activity's lifetime.
        mRequestQueue = Volley.newRequestQueue(MasterApplication.getContext());
    }

    public static synchronized VolleySingleton getInstance() {
        if (sInstance == null) {
            sInstance = new VolleySingleton();
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
