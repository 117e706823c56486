package com.branevan.game.utils.net

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/** The HTTP client HttpHelper sends with, as DataConfig sets it up. */
object HttpManager {
    /**
     * Until initialize runs, requests use a client with retries on and both TLS and plain
     * connections allowed.
     */
    var client: OkHttpClient = Builder().build()
        private set

    /**
     * Swaps the shared client; anyone holding the earlier client value keeps using it.
     */
    fun initialize(builder: Builder) {
        client = builder.build()
    }

    class Builder {
        private var retry = true
        private var ssl = true

        fun retryEnabled(enabled: Boolean): Builder { retry = enabled; return this }
        fun sslEnabled(enabled: Boolean): Builder { ssl = enabled; return this }

        // without ssl only plain http is spoken
        internal fun build(): OkHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(retry)
            .connectionSpecs(if (ssl) listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT) else listOf(ConnectionSpec.CLEARTEXT))
            .build()
    }
}
