/*
 * Builds the HTTP stack used by the network API interface: a Json instance, an OkHttpClient and a
 * Retrofit service built on both. provideRoktApi needs the Json from provideNetworkJson and the
 * client from provideOkHttpClient, plus a base URL from the caller. Each request on the client
 * first has identifying headers added, then is tagged for traffic accounting, then passes through
 * any interceptors that debugUtils supplies, in that order.
 */
package com.raltetia.network.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import android.content.Context
import android.net.TrafficStats
import android.os.Build
import com.raltetia.network.api.RoktApi
import com.raltetia.core.utilities.Utils
import com.raltetia.core.config.AppConfig
import com.raltetia.core.debug.DebugUtils
import com.raltetia.core.debug.DebugUtilsImpl
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Abstract base module providing common network dependencies.
 */
@Suppress("TooManyFunctions")
abstract class BaseNetworkModule {
    companion object {
        private fun provideHeaderInterceptor(
            appConfig: AppConfig,
            context: Context,
        ): Interceptor {
            // addHeader appends rather than replaces, so a header already on the incoming request
            // is sent twice. locales[0] is the user's first preferred locale.
            return Interceptor { chain ->
                with(chain.request().newBuilder()) {
                    addHeader("Accept", "application/json")
                    addHeader("Content-Type", "application/json")
                    addHeader("rokt-sdk-version", "4.8.0")
                    addHeader("rokt-layout-schema-version", "2.1")
                    addHeader("rokt-os-type", "Android")
                    addHeader("rokt-os-version", Build.VERSION.RELEASE)
                    addHeader("rokt-device-model", Utils.encodeHeaderValue(Utils.getDeviceModel()))
                    addHeader("rokt-package-name", appConfig.getPackageName())
                    addHeader("rokt-package-version", Utils.encodeHeaderValue(appConfig.getPackageVersion()))
                    addHeader("rokt-tag-id", appConfig.getTagId())
                    addHeader("rokt-sdk-framework-type", appConfig.getFrameworkType())
                    addHeader(
                        "rokt-ui-locale",
                        context.resources.configuration.locales[0].toString(),
                    )
                    chain.proceed(build())
                }
            }
        }

        private fun provideTrafficStatsInterceptor(): Interceptor {
            return Interceptor { chain ->
                try {
                    // The tag is set on the calling thread, so the finally block clears it even
                    // when proceed throws, keeping it off later work on a pooled thread.
                    TrafficStats.setThreadStatsTag(0xBEEF)
                    chain.proceed(chain.request())
                } finally {
                    TrafficStats.clearThreadStatsTag()
                }
            }
        }

        /**
         * Exposes the implementation under the DebugUtils interface.
         */
        fun provideDebugUtils(debugUtils: DebugUtilsImpl): DebugUtils = debugUtils

        /**
         * Response fields with no matching model property are skipped instead of failing decoding.
         */
        internal fun provideNetworkJson(): Json = Json { ignoreUnknownKeys = true }

        /**
         * cache(null) means responses are never stored or served from a disk cache.
         */
        internal fun provideOkHttpClient(
            appConfig: AppConfig,
            debugUtils: DebugUtils,
            context: Context,
        ): OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(null)
                .addInterceptor(provideHeaderInterceptor(appConfig, context))
                .addInterceptor(provideTrafficStatsInterceptor())
                .apply {
                    // Added last, these interceptors see each request after the header and tagging
                    // steps have run.
                    debugUtils.getNetworkInterceptors().forEach {
                        addInterceptor(it)
                    }
                }
                .build()

        /**
         * Retrofit rejects a baseUrl with path segments that does not end in a slash.
         */
        internal fun provideRoktApi(
            json: Json,
            okHttpClient: OkHttpClient,
            baseUrl: String,
        ): RoktApi =
            Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(json.asConverterFactory(requireNotNull("application/json".toMediaTypeOrNull())))
                .build()
                .create(RoktApi::class.java)
    }
}
