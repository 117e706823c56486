/*
 * Part of the ad/account SDK stand-in (see adcore/core/SceneAdSdk): the app's statistics hook. The app
 * names its implementation in the SDK config; the SDK hands it each statistics event.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;
import org.json.JSONObject;

public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject jsonObject);
}
