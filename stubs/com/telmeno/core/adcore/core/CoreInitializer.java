/*
 * Part of the ad/account SDK stand-in (see mangzhong): the SDK's lazy start before its downloads; the
 * app starts the stand-in itself (mangzhong), so nothing is left to start here.
 */
package com.telmeno.core.adcore.core;

public final class CoreInitializer {
    private CoreInitializer() {
    }

    public static void ensureInit() {
    }
}
