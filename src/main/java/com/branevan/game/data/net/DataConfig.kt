package com.branevan.game.data.net

import android.app.Application
import com.branevan.game.utils.net.HttpManager
import unnamed.BaseParams

object DataConfig {

    var isEnableLogging = true

    var enableCache = true          // 是否启用缓存机制

    var enableRetry = true          // 是否启用重试

    var enableSsl = true            // 是否启用 https

    var header: BaseParams? = null

    var application: Application? = null        // 应用程序 Application

    private var initialized = false

    fun configure(dataConfigBuilder: Builder, mApplication: Application) {
        application = mApplication
        isEnableLogging = dataConfigBuilder.enableLogging
        enableCache = dataConfigBuilder.enableCache
        enableRetry = dataConfigBuilder.enableRetry
        enableSsl = dataConfigBuilder.enableSsl
        header = dataConfigBuilder.header
        if (!initialized) {
            val builder = HttpManager.Builder()
                .retryEnabled(enableRetry)
                .sslEnabled(enableSsl)
            HttpManager.initialize(builder)
            initialized = true
        }
    }

    class Builder {
        var enableLogging = true
        var enableCache = true
        var enableRetry = true
        var enableSsl = true
        var header: BaseParams? = null

        fun withEnableLogging(value: Boolean): Builder { enableLogging = value; return this }
        fun withEnableCache(value: Boolean): Builder { enableCache = value; return this }
        fun withEnableRetry(value: Boolean): Builder { enableRetry = value; return this }
        fun withEnableSsl(value: Boolean): Builder { enableSsl = value; return this }
        fun withHeader(requestHeader: BaseParams): Builder { header = requestHeader; return this }
    }
}
