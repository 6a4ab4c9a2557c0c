package com.common.common;

import android.content.Context;

/**
 * Holds the app context that the app hands in at start.
 */
public class AppHolder {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
