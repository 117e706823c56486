/*
 * Stand-in for the ad SDK's error report (see AdWorkerExt): why an ad could not be shown.
 * Called members only.
 */
package com.telmeno.core.adcore.core.bean;

public class ErrorInfo {
    private final String message;

    public ErrorInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
