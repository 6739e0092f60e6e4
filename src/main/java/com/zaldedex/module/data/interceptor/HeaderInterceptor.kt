/*
 * Adds headers to each request passed to intercept and then proceeds down the OkHttp chain with
 * the rebuilt request. It adds a bearer token read from SessionStore, api-version and user-agent
 * tags, and credential IDs from PreferencesHelper. It also adds Accept, and a Content-Type chosen
 * from the request URL. Headers are appended to a builder copy in a fixed order, and the token
 * read blocks the calling thread until the suspend call returns.
 */
package com.zaldedex.module.data.interceptor

import android.content.Context
import com.zaldedex.module.local.PreferencesHelper
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import app.session.SessionStore

class HeaderInterceptor(
    private val appContext: Context,
    private val authLocalSource: SessionStore,
    private val preferenceHelper: PreferencesHelper,
    private val envPreferencesHelper: EnvironmentSettings,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val url = original.url
        // If the package lookup throws, the user-agent falls back to version 0.0.0.
        val appVersion = kotlin.runCatching {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        }.getOrElse { "0.0.0" }
        // A request with a No-Authentication header, whatever its value, skips the token lookup
        // and gets no Authorization header, and so does one with no stored token.
        val token = if (chain.request().header("No-Authentication") == null) {
            runBlocking {
                authLocalSource.getToken()?.token ?: ""
            }
        } else ""

        val requestBuilder = chain.request().newBuilder()

        if (token.isNotBlank()) requestBuilder.addHeader("Authorization", "Bearer $token")
        // This is a substring test on the whole URL, so any URL containing /api/status anywhere,
        // query included, is sent without api-version.
        if (!unauthenticatedPaths.any { url.toString().contains(it) }) {
            requestBuilder.addHeader("api-version", "29")
        }
        requestBuilder.addHeader(
            "user-agent",
            "AndroidAppVersion/$appVersion;APIVersion/29",
        )
        // Each credential header is added only when its value is not blank, so one can be sent
        // without the other.
        preferenceHelper.getSalesForceCredentials().also { credential ->
            credential.userId.takeIf { it.isNotBlank() }?.let { userId ->
                requestBuilder.addHeader("SalesForceUserId", userId)
            }
            credential.sessionId.takeIf { it.isNotBlank() }?.let { sessionId ->
                requestBuilder.addHeader("SalesForceSessionId", sessionId)
            }
        }
        requestBuilder.addHeader("Accept", "application/json")
        // URLs containing the string from orDefault get a JSON Content-Type, and every other URL
        // gets a form-encoded one.
        if (url.toString().contains(envPreferencesHelper.orDefault("https://mobileapp-api.store.example"))) {
            requestBuilder
                .addHeader("Content-Type", "application/json")
        } else {
            requestBuilder
                .addHeader(
                    "Content-Type",
                    "application/x-www-form-urlencoded"
                )
        }

        val request = requestBuilder.build()

        return chain.proceed(request)
    }

    companion object {
        /**
         * These are substrings matched against the request URL to decide when the api-version
         * header is left out.
         */
        private val unauthenticatedPaths =
            listOf(
                "/api/status",
            )
    }
}
