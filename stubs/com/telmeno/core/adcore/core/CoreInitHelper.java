/*
 * Part of the ad/account SDK stand-in (see SceneAdSdk): the SDK's hook run when its download manager
 * is made; the stand-in has nothing to set up for it.
 */
package com.telmeno.core.adcore.core;

public final class CoreInitHelper {
    private CoreInitHelper() {
    }

    public static void onDownloadManagerCreated() {
    }
}
