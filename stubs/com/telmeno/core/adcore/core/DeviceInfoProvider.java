/* Part of the ad/account SDK stand-in (see SceneAdSdk): supplies the device description to the SDK. */
package com.telmeno.core.adcore.core;

import org.json.JSONObject;

public interface DeviceInfoProvider {
    JSONObject getDeviceInfo();
}
