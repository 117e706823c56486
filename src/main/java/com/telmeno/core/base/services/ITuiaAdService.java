/*
 * Declares a service handle that launches by code, entry id and scene path and that generates an
 * ad source object, plus an EmptyService fallback in which both operations do nothing useful.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.common.game.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;

import unnamed.ServiceBase;
import unnamed.ServiceHandle;

public interface ITuiaAdService extends ServiceHandle{
    void launchTuia(Context context, String code, int entryId, SceneAdPath adPath);
    /**
     * Typed as Object, so callers cast to whatever the real implementation returns.
     */
    Object generateTuiaFoxAdSource();

    public static final class EmptyService extends ServiceBase implements ITuiaAdService {

        public static final String ERROR_MSG = StringDecoder.decode("wufLlfrMgd7cVD0aByhEm4zahO3n");

        @Override
        public Object generateTuiaFoxAdSource() {
            long startTime = System.currentTimeMillis();
            // A fresh, non-null Object on each call, which is no ad source type.
            Object source = new Object();
            if (System.currentTimeMillis() - startTime > 1660899571520L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
            return source;
        }

        @Override
        public void launchTuia(Context context, String code, int entryId, SceneAdPath adPath) {
            // No-op with no log, so a launch through the fallback fails silently.
            long startTime = System.currentTimeMillis();
            if (System.currentTimeMillis() - startTime > 1660899571520L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
        }
    }
}
