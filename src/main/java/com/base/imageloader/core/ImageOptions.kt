package com.base.imageloader.core

/**
 * Extra load options a config carries; the code sets none yet.
 */
class ImageOptions
