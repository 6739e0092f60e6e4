package com.zaldedex.module.data.features.auth

import android.content.Context
import app.analytics.dispatch.AnalyticsListener
import app.analytics.userevents.UserEventBroadcaster
import app.analytics3.AnalyticsTracker
import app.profile.toUserProfile
import app.rx.schedulers2.SchedulerProvider2
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import auth.Auth0Client
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.network.features.auth.models.response.AuthDataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import session.AccessToken

/**
 * Anonymous sessions come from the sign-in service's token endpoint; renewals go through the app
 * API (AuthRepository.refreshAccessToken). Every token obtained is stored through the repository.
 */
class Auth0LoginClient(
    private val context: Context,
    private val repository: AuthRepository,
    private val schedulerProvider: SchedulerProvider2,
    private val userAssociator: UserEventBroadcaster,
    private val solraRen: AnalyticsTracker,
    private val basePreferencesHelper: EnvironmentSettings,
    private val eventTracker: AnalyticsListener,
    private val sharedPrefs: PreferencesHelper,
) : Auth0Client {

    private val httpClient = OkHttpClient()

    override suspend fun loginAnonymously(): AccessToken? {
        val body = JsonObject().apply { addProperty("grant_type", "anonymous") }
        val token = requestToken(body)
        repository.saveToken(token)
        return token
    }

    /**
     * The refreshed token keeps the login type of the one it replaces.
     */
    override suspend fun refreshAccessToken(token: AccessToken): AccessToken {
        val refreshed = repository.refreshAccessToken(token.refresh.orEmpty(), null, CLIENT_TYPE)
            .copy(loginType = token.loginType)
        repository.saveToken(refreshed)
        return refreshed
    }

    /**
     * Refreshes the stored token, or starts an anonymous session when none is stored.
     */
    override suspend fun renewAccessToken(): AccessToken? =
        repository.getToken()?.let { refreshAccessToken(it) } ?: loginAnonymously()

    override suspend fun refreshToken(): AccessToken =
        renewAccessToken() ?: throw IllegalStateException("Token should not be null")

    private suspend fun requestToken(body: JsonObject): AccessToken = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("${basePreferencesHelper.orDefault(SIGN_IN_HOST)}/oauth/token")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        httpClient.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "Sign-in service answered ${response.code}" }
            Gson().fromJson(response.body!!.string(), AuthDataResponse::class.java).toUserProfile()
        }
    }

    private companion object {
        const val SIGN_IN_HOST = "https://auth.shop.example"
        const val CLIENT_TYPE = "android"
    }
}
