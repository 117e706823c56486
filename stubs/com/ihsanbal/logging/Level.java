/* Stand-in for ihsanbal LoggingInterceptor (not served): how much of each exchange it logs. */
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
