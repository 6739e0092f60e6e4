package com.zaldedex.module.network.features.common

import auth.Auth0LoginClient
import auth.AuthLocalSourceBridge
import dagger.Lazy
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import token.AuthTokenResponse
import user.UserAssociator

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import retrofit2.HttpException

/**
 * Authenticator that triggers access token refresh when 401 occurs from request with authorization header.
 *
 * Handles concurrent requests: when multiple requests fail with 401 simultaneously,
 * only one token refresh is performed. Other failed requests wait for the new token
 * from local storage and retry with it.
 */
class AccessTokenAuthenticator
    constructor(
        private val authLocalSourceBridge: AuthLocalSourceBridge,
        private val auth0Client: Lazy<Auth0LoginClient>,
        private val userAssociator: UserAssociator,
    ) : Authenticator {
        // SupervisorJob keeps one failed refresh from cancelling the scope for later refreshes.
        private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        /** Tracks whether a token refresh is in progress to deduplicate concurrent requests. */
        private var refreshing = AtomicBoolean(false)

        override fun authenticate(
            route: Route?,
            response: Response,
        ): Request? =
            runBlocking {
                // Guard: only handle 401
                if (response.code != 401) return@runBlocking null

                // Capture token at time of this request
                val tokenAtRequest = response.request.header("Authorization")

                // Only handle requests that had an Authorization header
                if (response.request.header("Authorization") == null) {
                    // A request sent without an Authorization header is not refreshed for; it
                    // waits for any running refresh, then retries with the stored token attached.
                    return@runBlocking waitAndRetry(response)
                }

                // Get current token from storage (may have been refreshed by another concurrent request)
                val currentToken = authLocalSourceBridge.getAuthToken()

                when {
                    // Token is null = user is logged out
                    currentToken == null -> {
                        logoutAndLoginAnonymously(null)
                    }

                    // Token was already refreshed by another concurrent request - just retry
                    currentToken.authorizationHeader != tokenAtRequest -> {
                        // Token already refreshed, will use new token in waitAndRetry
                    }

                    // Token is the same and we're not already refreshing - trigger refresh
                    refreshing.compareAndSet(false, true) -> {
                        // Set before launching so this call's own waitAndRetry blocks until the
                        // launched refresh finishes, and later 401s skip launching a second one.
                        scope.launch {
                            try {
                                if (currentToken.isAnonymous()) {
                                    logoutAndLoginAnonymously(currentToken)
                                } else {
                                    auth0Client.get().refreshToken(currentToken)
                                }
                            } catch (e: Exception) {
                                // Only HTTP and illegal-state failures reset the session; any
                                // other exception leaves the stored token as it was.
                                if (e is HttpException || e is IllegalStateException) {
                                    logoutAndLoginAnonymously(currentToken)
                                }
                            }
                            // Reached on success and on every caught failure, releasing requests
                            // polling in waitAndRetry.
                            refreshing.set(false)
                        }
                    }

                    // Refresh is already in progress - just wait and retry
                    else -> {
                        // Refresh in progress, will wait in waitAndRetry
                    }
                }

                // Wait for refresh to complete (if in progress), then retry
                waitAndRetry(response)
            }

        private suspend fun logoutAndLoginAnonymously(authToken: AuthTokenResponse?): AuthTokenResponse? =
            try {
                // Clear tokens immediately
                authLocalSourceBridge.clear()

                // A null or anonymous token skips the user logout; only a non-anonymous token
                // triggers it.
                if (authToken?.isAnonymous() == false) {
                    userAssociator.logout()
                }
                auth0Client.get().loginAnonymously()
            } catch (e: Exception) {
                // Any failure yields null, so callers treat it like a missing token.
                null
            }

        private fun getRetryCount(response: Response): Int =
            response.request.header(RETRY_COUNT_HEADER)?.toInt() ?: 0

        /**
         * Waits for any in-progress token refresh to complete, then retries with the new token.
         */
        private suspend fun waitAndRetry(response: Response): Request? {
            // Wait for refresh to complete if in progress
            while (refreshing.get()) {
                delay(REFRESH_POLL_INTERVAL_MS)
            }

            val retryCount = getRetryCount(response)
            val priorResponse = response.priorResponse

            // A non-null priorResponse means this request is already a retry. Example: first 401,
            // header absent, count 0, retry tagged "0"; second 401 gives 1 and retries; third
            // gives 2, fails the limit and logs out.
            return if (priorResponse != null) {
                retryCount + 1
            } else {
                retryCount
            }.let { updatedRetryCount ->
                // Limit to 2 retries
                val newToken = authLocalSourceBridge.getAuthToken()
                if (newToken != null && updatedRetryCount < 2) {
                    response
                        .request
                        .newBuilder()
                        .removeHeader("Authorization")
                        .removeHeader(RETRY_COUNT_HEADER)
                        .addHeader("Authorization", newToken.authorizationHeader)
                        .addHeader(RETRY_COUNT_HEADER, updatedRetryCount.toString())
                        .build()
                } else {
                    // Token refresh failed or max retries reached - logout user
                    logoutAndLoginAnonymously(newToken)
                    // Returning null tells OkHttp to give up and deliver the 401 to the caller.
                    null
                }
            }
        }

        companion object {
            /** Poll interval in ms when waiting for an in-progress token refresh. */
            private const val REFRESH_POLL_INTERVAL_MS = 200L

            /** Request header used to track the number of retries. */
            private const val RETRY_COUNT_HEADER = "xAndroidInternalRetryCount"
        }
    }
