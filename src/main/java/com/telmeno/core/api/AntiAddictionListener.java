package com.telmeno.core.api;

/**
 * Told when the player's time is up (a tourist's trial, a minor's day or the night) and the app
 * is to close.
 */
public interface AntiAddictionListener {
    /**
     * Called when play must end. GameAccountApi stops its count and finishes every activity.
     */
    void onTouristTimeoutAndExitApp();
}
