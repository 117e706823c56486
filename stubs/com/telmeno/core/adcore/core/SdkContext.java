/*
 * Part of the ad/account SDK stand-in (see SceneAdSdk): where the SDK's code reads the params the app
 * started it with (the config `SceneAdParams`); null before the SDK's start.
 */
package com.telmeno.core.adcore.core;

public final class SdkContext {
    private SdkContext() {
    }

    public static SceneAdParams getParams() {
        return SceneAdSdk.config();
    }
}
