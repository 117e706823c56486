/*
 * Stand-in for the ad SDK's ad kinds (see AdWorkerExt): the kind an ad position delivers.
 */
package com.telmeno.core.adcore.global;

public final class AdSourceType {
    /** Full screen, ends by itself after a while or when skipped. */
    public static final int SPLASH = 1;
    /** A feed (banner) ad in the container it is given. */
    public static final int FEED = 2;
    /** Full screen video that rewards the user who watches it to the end. */
    public static final int REWARD_VIDEO = 3;

    private AdSourceType() {
    }
}
