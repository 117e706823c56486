package com.telmeno.core.base.net

import android.content.Context

/** Base of the SDK's server clients: each names its requests' tag (null for none). */
abstract class BaseNetClient(protected val context: Context) {
    abstract fun getTag(): String?
}
