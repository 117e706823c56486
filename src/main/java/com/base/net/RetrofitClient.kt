package com.base.net

import android.content.Context
import com.base.net.sandwich.coroutines.CoroutinesCallAdapter
import com.base.AppCore
import com.base.util.DebugFlags
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import java.io.File
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import okhttp3.Cache
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.platform.Platform
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient private constructor() {
    private val cache = Cache(File(AppCore.appContext.cacheDir, com.common.game.StringDecoder.decode("")), 100 * 1024 * 1024.toLong())
    private val interceptors: ArrayList<Interceptor> = ArrayList()
    private var connectTimeout: Long = 60
    private var writeTimeout: Long = 60
    private var readTimeout: Long = 60
    private val retrofits: ConcurrentHashMap<String, Retrofit> = ConcurrentHashMap()
    private lateinit var client: OkHttpClient
    private lateinit var context: Context
    private var debugFlag: Boolean = false
    private var hostnameVerifier: HostnameVerifier? = null
    private var sslConfig: SslConfig? = null


    fun init(context: Context, debug: Boolean = false): RetrofitClient {
        this.context = context
        this.debugFlag = debug
        return this
    }


    fun setTimeouts(connect: Long = 60, write: Long = 60, read: Long = 60): RetrofitClient {
        connectTimeout = connect; writeTimeout = write; readTimeout = read
        return this
    }

    @Throws(KeyManagementException::class, KeyStoreException::class, NoSuchAlgorithmException::class)
    fun setSslConfig(bks: InputStream?, password: String?, vararg cert: InputStream) {
        sslConfig = SslConfig(bks, password, *cert)
    }

    fun setHostnameVerifier(verifier: HostnameVerifier) {
        hostnameVerifier = verifier
    }

    // Returns the cached client, building it on first use (one thread at a time).
    @Synchronized
    private fun clientOrBuild(): OkHttpClient {
        if (::client.isInitialized) return client
        val b = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .cache(cache)

        try {
            interceptors.clear()
            interceptors.add(com.base.net.interceptor.RequestInterceptor(context))
            interceptors.add(com.base.net.interceptor.ResponseInterceptor(context))
            for (itc in interceptors) {
                b.addInterceptor(itc)
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            throw e
        }

        //全局接口日志监控
        val httpLoggingInterceptor = LoggingInterceptor.Builder()
            .tag(com.common.game.StringDecoder.decode(""))
            .loggable(DebugFlags.isAppDebuggable())
            .setLevel(Level.BASIC)
            .log(Platform.INFO)
            .build()
        b.addInterceptor(httpLoggingInterceptor)

        // 只有在配置了 SSL 时才设置 SSLContext
        sslConfig?.let {
            b.sslSocketFactory(it.sslSocketFactory, it.trustManager)
        }
        hostnameVerifier?.let { b.hostnameVerifier(it) }
        client = b.build()
        return client
    }

    private fun retrofitFor(baseUrl: String): Retrofit {
        if (retrofits.containsKey(baseUrl)) return retrofits[baseUrl]!!
        val r = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(clientOrBuild())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofits[baseUrl] = r
        return r
    }


    fun <T> create(service: Class<T>): T {
        return retrofitFor(ApiConfig.baseUrl).create(service)
    }

    fun defaultRetrofit(): Retrofit {
        val key = com.common.game.StringDecoder.decode("")
        if (retrofits.containsKey(key)) return retrofits[key]!!
        val r = Retrofit.Builder().baseUrl(ApiConfig.baseUrl)
            .client(clientOrBuild())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutinesCallAdapter()).build()
        retrofits[key] = r
        return r
    }

    companion object {
        val instance: RetrofitClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitClient()
        }

        val defaultClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
        }
    }


    fun head(url: String, callback: Callback) {
        val request = Request.Builder()
            .head()
            .url(url)
            .build()
        clientOrBuild().newCall(request).enqueue(callback)
    }

    fun isDebug(): Boolean {
        return debugFlag
    }
}
