package com.telmeno.core.adcore.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The SDK's application holder (the callers' AdCoreSdk and ContextHolder are this class).
 */
public final class AdCore {
    /**
     * Static access only.
     */
    private AdCore() {
    }

    public static Application getApplication() {
        // Comes from Utils, which GameAccountApi.init sets up with the application.
        return Utils.getApp();
    }
}
