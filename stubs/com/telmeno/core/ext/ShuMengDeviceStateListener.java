/* Part of the ad/account SDK stand-in (see SceneAdSdkExt): the device-state check's answer. */
package com.telmeno.core.ext;

public interface ShuMengDeviceStateListener {
    void onDeviceStateResult(boolean ret, int level, String reason);
}
