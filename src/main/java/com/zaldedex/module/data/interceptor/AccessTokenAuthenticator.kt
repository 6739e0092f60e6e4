/*
 * Responds to HTTP 401 responses by refreshing or replacing the stored access token, then
 * re-sending the request with the newest token. authenticate runs synchronously inside OkHttp, so
 * it blocks on runBlocking while a single background refresh, guarded by the shared
 * refreshInProgress flag, runs on its own scope. Every caller, whether or not it started the
 * refresh, then polls waitAndRetry until the flag clears and reads the token again from local
 * storage. A private retry-count header carried on the re-sent request limits retries, and
 * exhausting them or lacking a token falls back to clearing the cart and logging in anonymously.
 */
package com.zaldedex.module.data.interceptor

import app.analytics.userevents.UserEventBroadcaster
import auth.Auth0Client
import auth.AuthLocalSourceBridge
import dagger.Lazy
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import session.AccessToken

class AccessTokenAuthenticator(
    private val authLocalSourceBridge: AuthLocalSourceBridge,
    private val auth0Client: Lazy<Auth0Client>,
    private val userAssociator: UserEventBroadcaster
) : Authenticator {

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        /**
         * Internal header that carries the retry number on re-sent requests so later 401s can
         * count attempts.
         */
        private const val HEADER_RETRY_COUNT = "xAndroidInternalRetryCount"
        private const val POLL_DELAY_MS = 200L
    }

    /**
     * SupervisorJob keeps one failed refresh coroutine from cancelling the scope for later
     * refreshes.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val refreshInProgress = AtomicBoolean(false)

    override fun authenticate(route: Route?, response: Response): Request? {
        // Returning null tells OkHttp not to retry, so every status other than 401 passes through
        // untouched.
        if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED) return null

        return runBlocking {
            val latestValidToken = authLocalSourceBridge.getToken()

            // Requests sent without an Authorization header skip the refresh and go straight to
            // the retry step with whatever token is stored.
            if (response.request.header(HEADER_AUTHORIZATION) != null) {
                val currentToken = authLocalSourceBridge.getToken()
                if (currentToken != null) {
                    // True only when the rejected header matches the stored token, meaning the
                    // token has not yet been replaced; otherwise the request is simply retried
                    // with the newer stored token.
                    val isCancellationRequired = response.request.header(HEADER_AUTHORIZATION) == currentToken.getBearerHeader()
                    // compareAndSet: of two 401s arriving together, only one starts the refresh.
                    if (isCancellationRequired && refreshInProgress.compareAndSet(false, true)) {
                        scope.launch {
                            try {
                                if (currentToken.getIsAnonymous()) {
                                    logoutAndLoginAnonymously(currentToken)
                                } else {
                                    auth0Client.get().refreshAccessToken(currentToken)
                                }
                            } catch (e: Exception) {
                                // Fall back to a fresh anonymous login when the refresh fails with an HTTP or state error
                                if (e is HttpException || e is IllegalStateException) {
                                    logoutAndLoginAnonymously(currentToken)
                                }
                            }

                            // Runs after both the success and the caught-failure paths, releasing
                            // every caller polling in waitAndRetry.
                            refreshInProgress.set(false)
                        }
                    }
                } else {
                    // No stored token at all: log in anonymously; the user reset is skipped
                    // because the token is null.
                    logoutAndLoginAnonymously(currentToken)
                }
            }

            waitAndRetry(response)
        }
    }

    /**
     * Access token functions
     * */
    private fun getRetryCount(response: Response): Int =
        response.request.header(HEADER_RETRY_COUNT)?.toInt() ?: 0

    private fun buildRetryRequest(
        response: Response,
        accessToken: session.AccessToken,
        retryCount: Int
    ): Request {
        // Headers are removed before being added so the retry carries exactly one token and one
        // count.
        return response.request.newBuilder()
            .removeHeader(HEADER_AUTHORIZATION)
            .removeHeader(HEADER_RETRY_COUNT)
            .addHeader(HEADER_AUTHORIZATION, accessToken.getBearerHeader())
            .addHeader(HEADER_RETRY_COUNT, retryCount.toString())
            .build()
    }

    private suspend fun waitAndRetry(response: Response): Request? {
        // Blocks until any in-flight refresh finishes, checking every 200 ms, so the token read
        // below is the refreshed one.
        while (refreshInProgress.get()) delay(POLL_DELAY_MS)

        // Example: first 401 has no header and no prior response, giving 0; the retried request's
        // 401 has header 0 plus a prior response, giving 1; the next gives 2 and stops.
        val retryCount = getRetryCount(response).let { count ->
            if (response.priorResponse != null) count + 1 else count
        }
        val accessToken = authLocalSourceBridge.getToken()

        return if (accessToken != null && retryCount < 2) {
            buildRetryRequest(response, accessToken, retryCount)
        } else {
            logoutAndLoginAnonymously(accessToken)
            null
        }
    }

    /**
     * Clears the cart, resets user events only for a non-anonymous session, then logs in
     * anonymously; any exception yields null instead of propagating.
     */
    private suspend fun logoutAndLoginAnonymously(currentToken: session.AccessToken?): session.AccessToken? {
        return try {
            authLocalSourceBridge.clearCart()
            if (currentToken != null && !currentToken.getIsAnonymous()) {
                userAssociator.reset()
            }
            auth0Client.get().loginAnonymously()
        } catch (e: Exception) {
            null
        }
    }
}
