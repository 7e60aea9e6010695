/*
 * Builds one shared Retrofit instance and exposes create to turn service interfaces into
 * implementations. Its OkHttp client uses 15-second connect, read and write timeouts and adds a
 * LoginInterceptor. The Retrofit object is built once, during construction, from BASE_URL.
 */
package com.dorrenor.network

import com.dorrenor.gson.GsonConverterFactory
import com.dorrenor.network.interceptor.LoginInterceptor
import com.dorrenor.utils.KLogger
import com.dorrenor.utils.jsonPrint
import com.dorrenor.utils.kLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * @description Retrofit配置管理类
 */
class RetrofitManager private constructor() {

    /**
     * Declared above mRetrofit because property initializers run top to bottom, and
     * genericOkClient's logging lambda captures this logger.
     */
    private val logger: KLogger = kLogger(RetrofitManager::class.java)

    companion object {
        /** 单例 */
        val instance = SingletonHolder.holder
    }

    /**
     * Must stay above mRetrofit, whose initializer reads it. Later changes to this field would not
     * reach the Retrofit object that was already built.
     */
    private var BASE_URL = "http://api.example"
    private var mRetrofit: Retrofit? = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(genericOkClient())
        .build()

    /**
     * The JVM initializes this holder only when instance is first read, and class initialization
     * runs once, so only one RetrofitManager is built.
     */
    private object SingletonHolder {
        val holder = RetrofitManager()
    }


    /** 创建Retrofit实体 */
    fun <T> create(service: Class<T>): T? = mRetrofit?.create(service)

    /** 创建Client */
    private fun genericOkClient(): OkHttpClient {
        // built but not added to the client
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            logger.jsonPrint { message }
        }.apply { level = HttpLoggingInterceptor.Level.BODY }

        return OkHttpClient.Builder()
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .readTimeout(15000, TimeUnit.MILLISECONDS)
            .writeTimeout(15000, TimeUnit.MILLISECONDS)
            .addInterceptor(LoginInterceptor())
            .build()
    }
}
