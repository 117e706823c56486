/* Stand-in for Getui (com.getui:gtsdk, not served): receives the SDK's log lines. */
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
