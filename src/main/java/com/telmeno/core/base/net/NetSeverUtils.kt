package com.telmeno.core.base.net

import com.base.AppCore
import com.base.R

/**
 * The SDK's server addresses. Every service is reached on the app's server (the `server_url`
 * setting); the host a caller names (production or test) only says which environment it wants.
 */
object NetSeverUtils {
    @JvmStatic
    fun getBaseUrl(): String = AppCore.appContext.getString(R.string.server_url) + "/"

    /**
     * host does not change the result: service "user" and path "/login" give the server_url value
     * followed by "/user/login".
     */
    @JvmStatic
    fun getUrl(host: String, service: String, path: String): String = getBaseUrl() + service + path
}
