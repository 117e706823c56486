/*
 * Stand-in for the ad/account SDK's support pages (the SDK's pages are not rebuilt): each opens the
 * SDK's plain page, SupportPageActivity, with the page's name; each is named as the bridge method
 * that opens it.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.telmeno.core.support.functions.setting.SettingBean;

public final class SupportFunctions {
    private SupportFunctions() {
    }

    /** The privacy policy. */
    public static void launchPrivacyPolicy(Context context) {
        open(context, "隐私政策");
    }

    /** The user protocol. */
    public static void launchUserProtocol(Context context) {
        open(context, "用户协议");
    }

    /** Feedback. */
    public static void launchFeedbackPage(Context context) {
        open(context, "意见反馈");
    }

    /** The SDK's settings. */
    public static void launchSdkSettingPage(Context context, SettingBean setting) {
        open(context, "设置");
    }

    /** The promote link of that id. */
    public static void launchPromoteLinkPage(Context context, int id) {
        open(context, "推广链接 " + id);
    }

    private static void open(Context context, String title) {
        Intent intent = new Intent(context, SupportPageActivity.class).putExtra(SupportPageActivity.TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
