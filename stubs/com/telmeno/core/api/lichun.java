/*
 * Stand-in for the in-house account SDK's API entry (obfuscated name; a sign-in service is not
 * rebuilt): a singleton that the app starts with its context.
 */
package com.telmeno.core.api;

import android.content.Context;

public final class lichun {
    private static final lichun INSTANCE = new lichun();

    private Context context;

    private lichun() {
    }

    public static lichun lichun() {
        return INSTANCE;
    }

    public void lichun(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context context() {
        return context;
    }
}
