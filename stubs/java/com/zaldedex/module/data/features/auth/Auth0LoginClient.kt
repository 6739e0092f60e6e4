// Stand-in for the hosted sign-in client (a sign-in service that is not reachable here).
// Only the members the app calls,
// written from its callers. Tokens come from the backend stand-in's oauth/token; login() signs in
// standInIdentity when a test has set it (and hands the customer to the user-event broadcaster and the
// session-replay tracker, as a sign-in does), and answers cancelled otherwise.
package com.zaldedex.module.data.features.auth

import android.content.Context
import android.os.Bundle
import app.analytics.dispatch.AnalyticsListener
import app.analytics.userevents.UserDetails
import app.analytics.userevents.UserEventBroadcaster
import app.analytics3.AnalyticsTracker
import app.profile.toUserProfile
import app.rx.schedulers2.SchedulerProvider
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import auth.Auth0Client
import auth.ResultCallback
import com.google.gson.JsonObject
import com.google.gson.Gson
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.network.features.auth.models.response.AuthDataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import session.AccessToken
import session.LoginAction

class Auth0LoginClient(
    private val context: Context,
    private val repository: AuthRepository,
    schedulerProvider: SchedulerProvider,
    private val userAssociator: UserEventBroadcaster,
    private val solraRen: AnalyticsTracker,
    private val basePreferencesHelper: EnvironmentSettings,
    eventTracker: AnalyticsListener,
    sharedPrefs: PreferencesHelper,
) : Auth0Client {

    class Credentials(val accessToken: String?)

    private val http = OkHttpClient()

    override suspend fun login(
        context: Context,
        action: LoginAction,
        requestCode: Int?,
        extraData: Bundle?,
        result: ResultCallback,
    ) {
        result.onPending(requestCode, extraData)
        val identity = standInIdentity
        if (identity == null) {
            result.onCancel(requestCode, extraData)
            return
        }
        try {
            val body = JsonObject().apply {
                addProperty("grant_type", "password")
                addProperty("username", identity.first)
                addProperty("password", identity.second)
            }
            repository.saveToken(requestToken(body, "password"))
            val user = repository.getUserInformation(repository.getSession().cartId.orEmpty(), false)
            userAssociator.updateUserDetails(UserDetails(user.id.orEmpty(), user.email, user.firstName, user.lastName))
            solraRen.identify(user.id)
            result.onSuccess(requestCode, extraData)
        } catch (e: Exception) {
            result.onFailure(e)
        }
    }

    override suspend fun authenticate(
        context: Context,
        action: LoginAction,
        requestCode: Int?,
        callback: ResultCallback?,
        addRememberMe: Boolean,
    ) {
        callback?.let { login(context, action, requestCode, null, it) }
    }

    override suspend fun loginAnonymously(): AccessToken? {
        val token = requestToken(JsonObject().apply { addProperty("grant_type", "anonymous") }, "anonymous")
        repository.saveToken(token)
        return token
    }

    override suspend fun refreshAccessToken(token: AccessToken): AccessToken {
        val refreshed = repository.refreshAccessToken(token.refresh.orEmpty(), null, "android")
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

    suspend fun getCredentials(): Credentials = Credentials(repository.getToken()?.token)

    private suspend fun requestToken(body: JsonObject, loginType: String): AccessToken = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("${basePreferencesHelper.orDefault(SIGN_IN_URL)}/oauth/token")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        http.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "Sign-in service answered ${response.code}" }
            Gson().fromJson(response.body!!.string(), AuthDataResponse::class.java).toUserProfile()
                .copy(loginType = loginType)
        }
    }

    companion object {
        private const val SIGN_IN_URL = "https://login.shop.example"

        /** Email and password the next login() signs in with; null answers cancelled. */
        @JvmStatic
        var standInIdentity: Pair<String, String>? = null
    }
}
