/*
 * Part of the ad/account SDK stand-in (see SceneAdSdk): the SDK's lazy start before its downloads; the
 * app starts the stand-in itself (SceneAdSdk), so nothing is left to start here.
 */
package com.telmeno.core.adcore.core;

public final class CoreInitializer {
    private CoreInitializer() {
    }

    public static void ensureInit() {
    }
}
