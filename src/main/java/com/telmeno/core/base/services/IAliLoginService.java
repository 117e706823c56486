/*
 * Declares a service handle for Ali login authorization and an EmptyService fallback whose call
 * only logs an error and never invokes the callback.
 */
package com.telmeno.core.base.services;

import android.app.Activity;

import com.common.game.StringDecoder;
import com.telmeno.core.base.beans.ali.IAliCallback;

import unnamed.AdLog;
import unnamed.ServiceBase;
import unnamed.ServiceHandle;

/**
 * 支付宝SDK登录授权服务
 */
public interface IAliLoginService extends ServiceHandle {

    void callAliLoginAuthorize(Activity activity, IAliCallback iAliCallback);

    public static final class EmptyService extends ServiceBase implements IAliLoginService {
        /**
         * Decoded once when the class loads and logged on every call.
         */
        public static final String ERROR_MSG = StringDecoder.decode("wufLlfrMgd7cVCAuAiAoEkMSDyMVHh8KAhFJicbogeCz");

        @Override
        public void callAliLoginAuthorize(Activity activity, IAliCallback iAliCallback) {
            long startTime = System.currentTimeMillis();
            // The callback is never called, so a caller waiting on it gets no result.
            AdLog.logError(null, ERROR_MSG);
            if (System.currentTimeMillis() - startTime > 1660899571518L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
        }
    }
}
