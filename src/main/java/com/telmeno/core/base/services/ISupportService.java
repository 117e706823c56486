package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

import unnamed.ServiceHandle;

/**
 * The SDK's support service: opens one of its general dialogs for an ad path.
 */
public interface ISupportService extends ServiceHandle {

    void LaunchGeneralDialog(Context context, int dialogType, String extra, SceneAdPath adPath);
}
