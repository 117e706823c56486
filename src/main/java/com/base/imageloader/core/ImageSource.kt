/*
 * Describes where an image comes from (a URL, File, Uri, local path string or resource id), with
 * companion factories for each kind.
 */
package com.base.imageloader.core

import android.net.Uri
import java.io.File

/**
 * 图片配置类，封装图片加载的各种参数
 */
data class ImageSource(
    val url: String? = null,
    val file: File? = null,
    val uri: Uri? = null,
    val localPath: String? = null,
    val resourceId: Int = 0
) {
    /**
     * Each factory sets only its own field and leaves the rest at their defaults, null or 0 for
     * resourceId, so a null argument gives an all-default instance.
     */
    companion object {
        /**
         * 创建URL配置
         */
        fun fromUrl(url: String?): ImageSource = ImageSource(url = url)

        /**
         * 创建文件配置
         */
        fun fromFile(file: File?): ImageSource = ImageSource(file = file)

        /**
         * 创建Uri配置
         */
        fun fromUri(uri: Uri?): ImageSource = ImageSource(uri = uri)

        /**
         * 创建本地路径配置
         */
        fun fromLocalPath(localPath: String?): ImageSource = ImageSource(localPath = localPath)

        /**
         * 创建资源ID配置
         */
        fun fromResourceId(resourceId: Int): ImageSource = ImageSource(resourceId = resourceId)
    }
}
