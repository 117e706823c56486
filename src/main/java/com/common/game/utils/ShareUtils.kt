package com.common.game.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Parcelable
import android.widget.Toast
import com.common.game.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File
import java.io.FileNotFoundException

object ShareUtils {

    const val REQUEST_CODE = 100

    // 社交媒体分享相关常量
    val MIME_TYPE_FILE: String = com.common.game.StringDecoder.decode("")
    val MIME_TYPE_SHARE: String = com.common.game.StringDecoder.decode("")
    val SHARE_KEY_3: String = com.common.game.StringDecoder.decode("")
    val WECHAT_PACKAGE: String = com.common.game.StringDecoder.decode("")
    val WECHAT_ENTRY_CLASS: String =
        com.common.game.StringDecoder.decode("")
    val WEIBO_PACKAGE: String = com.common.game.StringDecoder.decode("")
    val WEIBO_ENTRY_CLASS: String =
        com.common.game.StringDecoder.decode("")
    val OTHER_PACKAGE: String = com.common.game.StringDecoder.decode("")
    val OTHER_ENTRY_CLASS: String =
        com.common.game.StringDecoder.decode("")
    val QQ_PACKAGE: String = com.common.game.StringDecoder.decode("")
    val QQ_ENTRY_CLASS: String =
        com.common.game.StringDecoder.decode("")
    val WECHAT_CIRCLE_ENTRY_CLASS: String =
        com.common.game.StringDecoder.decode("")
    val EXTRA_SHARE_KEY: String = com.common.game.StringDecoder.decode("")
    val EXTRA_KEY_TEXT: String =
        com.common.game.StringDecoder.decode("")


    interface OnNotInstalledListener { fun onNotInstalled() }

    // 图片分享
    // 微信朋友圈分享
    fun shareImageToWeChatCircle(activity: Activity, shareAPI: UMShareAPI, image: UMImage, listener: UMShareListener, onNotInstalledListener: OnNotInstalledListener) {
        val b = shareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)
        if (b) {
            ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image)
                .setCallback(listener)
                .share()
        } else {
            onNotInstalledListener.onNotInstalled()
        }
    }

    fun shareBitmapToWeChatCircle(activity: Activity, shareAPI: UMShareAPI, bitmap: Bitmap, listener: UMShareListener, onNotInstalledListener: OnNotInstalledListener?) {
        val b = shareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)
        if (b) {
            val image = UMImage(activity, bitmap)
            image.setThumb(image)
            ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image)
                .setCallback(listener)
                .share()
        } else {
            if (onNotInstalledListener != null) {
                onNotInstalledListener.onNotInstalled()
            } else {
                Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 统一的文件（含图片）分享
     */
    fun shareFileToPlatform(activity: Activity, shareAPI: UMShareAPI, platform: SHARE_MEDIA, file: File, listener: UMShareListener? = null) {
        val b = shareAPI.isInstall(activity, platform)
        if (b) {
            val image = UMImage(activity, file)
            image.setThumb(image)
            ShareAction(activity)
                .setPlatform(platform)
                .withText("")
                .withMedia(image)
                .setCallback(listener)
                .share()
        } else {
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 统一的网页分享
     */
    fun shareWebToPlatform(activity: Activity, shareAPI: UMShareAPI, platform: SHARE_MEDIA, url: String, title: String, iconPath: String, summary: String?, listener: UMShareListener) {
        val b = shareAPI.isInstall(activity, platform)
        if (b) {
            val web = UMWeb(url, title, summary ?: "", UMImage(activity, iconPath))
            ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share()
        } else {
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    // 图片文件分享到微信朋友圈
    fun shareImageFileToWeChatCircle(activity: Activity, file: File, shareAPI: UMShareAPI, listener: UMShareListener) {
        val image = UMImage(activity, file)
        image.setThumb(image)
        val b = shareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)
        if (b) {
            ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image)
                .setCallback(listener)
                .share()
        } else {
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    fun shareImagePathToPlatform(context: Activity, shareAPI: UMShareAPI, platform: SHARE_MEDIA, path: String) {
        val image = UMImage(context, path)
        val b = shareAPI.isInstall(context, platform)
        if (b) {
            ShareAction(context)
                .setPlatform(platform)
                .withText("")
                .withMedia(image)
                .share()
        } else {
            Toast.makeText(context, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    fun shareTextToPlatform(context: Activity, shareAPI: UMShareAPI, platform: SHARE_MEDIA, text: String) {
        val b = shareAPI.isInstall(context, platform)
        if (b) {
            ShareAction(context)
                .setPlatform(platform)
                .withText(text)
                .share()
        } else {
            Toast.makeText(context, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    fun shareWebToPlatformWithDefaultApi(context: Activity, platform: SHARE_MEDIA, targetUrl: String, title: String, summary: String, iconUrl: String) {
        val b = UMShareAPI.get(context).isInstall(context, platform)
        if (b) {
            val web = UMWeb(targetUrl)
            web.title = title
            web.setDescription(summary)
            web.setThumb(UMImage(context, iconUrl))
            ShareAction(context)
                .setPlatform(platform)
                .withMedia(web)
                .share()
        } else {
            Toast.makeText(context, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    @Throws(FileNotFoundException::class)
    fun shareFileToWeChat(activity: Activity, filePath: String, title: String) {
        shareFileToPackage(activity, filePath, title, WECHAT_PACKAGE, WECHAT_ENTRY_CLASS)
    }

    fun shareWebToWeChat(activity: Activity, targetUrl: String, title: String, summary: String, iconUrl: String) {
        shareWebToPlatformWithDefaultApi(activity, SHARE_MEDIA.WEIXIN, targetUrl, title, summary, iconUrl)
    }

    @Throws(FileNotFoundException::class)
    fun shareFileToWeChatCircle(activity: Activity, filePath: String, title: String) {
        shareFileToPackage(activity, filePath, title, WECHAT_PACKAGE, WECHAT_CIRCLE_ENTRY_CLASS)
    }

    fun shareWebToWeChatCircle(activity: Activity, targetUrl: String, title: String, summary: String, iconUrl: String) {
        shareWebToPlatformWithDefaultApi(activity, SHARE_MEDIA.WEIXIN_CIRCLE, targetUrl, title, summary, iconUrl)
    }

    @Throws(FileNotFoundException::class)
    fun shareFileToQQ(activity: Activity, filePath: String, title: String) {
        shareFileToPackage(activity, filePath, title, QQ_PACKAGE, QQ_ENTRY_CLASS)
    }

    @Throws(FileNotFoundException::class)
    fun shareFileToWeibo(activity: Activity, filePath: String, title: String) {
        shareFileToPackage(activity, filePath, title, WEIBO_PACKAGE, WEIBO_ENTRY_CLASS)
    }

    @Throws(FileNotFoundException::class)
    private fun shareFileToPackage(activity: Activity, filePath: String, title: String, pkg: String, cls: String) {
        sendFileIntent(activity, MIME_TYPE_SHARE, filePath, title, pkg, cls)
    }

    @Throws(FileNotFoundException::class)
    private fun sendFileIntent(activity: Activity, mime: String, filePath: String, title: String, pkg: String, cls: String) {
        val installed = isPackageInstalled(activity, pkg)
        if (installed) {
            val intent = Intent(com.common.game.StringDecoder.decode(""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.setPackage(pkg)
            intent.type = mime
            intent.component = ComponentName(pkg, cls)
            intent.putExtra(com.common.game.StringDecoder.decode(""), FileUtils.getFileUri(filePath) as Parcelable?)
            activity.startActivityForResult(Intent.createChooser(intent, title), 1001)
        } else {
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 统一发送文本信息到指定包名
     */
    private fun sendTextIntentToPackage(activity: Activity, text: String, title: String, pkg: String, cls: String) {
        val installed = isPackageInstalled(activity, pkg)
        if (installed) {
            val intent = Intent(com.common.game.StringDecoder.decode(""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage(pkg)
            intent.type = MIME_TYPE_FILE
            intent.component = ComponentName(pkg, cls)
            intent.putExtra(com.common.game.StringDecoder.decode(""), text)
            activity.startActivityForResult(Intent.createChooser(intent, title), 1001)
        } else {
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    fun shareTextToWeChat(activity: Activity, shareAPI: UMShareAPI, text: String) {
        shareTextToPlatform(activity, shareAPI, SHARE_MEDIA.WEIXIN, text)
    }

    fun shareTextToWeChatCircle(activity: Activity, shareAPI: UMShareAPI, text: String) {
        shareTextToPlatform(activity, shareAPI, SHARE_MEDIA.WEIXIN_CIRCLE, text)
    }

    fun shareTextToQQ(activity: Activity, shareAPI: UMShareAPI, text: String) {
        shareTextToPlatform(activity, shareAPI, SHARE_MEDIA.QQ, text)
    }

    fun shareTextToWeibo(activity: Activity, shareAPI: UMShareAPI, text: String) {
        shareTextToPlatform(activity, shareAPI, SHARE_MEDIA.SINA, text)
    }

    /**
     * 判断应用是否安装
     *
     * @param activity Activity
     * @param pkg      包名
     * @return 已安装返回true
     */
    private fun isPackageInstalled(activity: Activity, pkg: String): Boolean {
        var pi: PackageInfo? = null
        try {
            pi = activity.packageManager.getPackageInfo(pkg, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()

        }

        return pi != null
    }
}
