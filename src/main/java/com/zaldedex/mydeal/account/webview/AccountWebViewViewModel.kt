/*
 * Holds the UI state for an account web page and supplies the WebViewClient that updates it. On
 * creation it loads the stored token into state. On logged-in pages, the client reads that token
 * to add an auth header to same-origin navigation. A 401 on such a page triggers a token refresh,
 * and if the refresh fails the user is signed out. Every change goes through one MutableStateFlow
 * by copying the previous state, and most changes also clear the success-message flag.
 */
package com.zaldedex.mydeal.account.webview

import com.zaldedex.module.data.features.auth.AuthRepository
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import app.account.ui.AccountWebViewUiState
import auth.Auth0Client
import com.zaldedex.module.data.BaseAuthViewModel
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountWebViewViewModel(private val authRepository: AuthRepository) : BaseAuthViewModel(authRepository) {
    /** The sign-in client that renews the token; set by the graph. */
    val sessionManager: Auth0Client get() = auth0Client

    private var trustPilotEnabled: Boolean = false

    /**
     * Single source of UI state; each writer uses update with copy, so fields it doesn't name keep
     * their previous values, and uiState exposes it read-only.
     */
    private val state = MutableStateFlow(AccountWebViewUiState())
    val uiState = state.asStateFlow()

    init {
        // Runs once per instance; until it completes, accessToken holds whatever
        // AccountWebViewUiState starts with, and that is what the same-origin header would send.
        getAuthToken()
    }

    private fun forceLogOut() {
        viewModelScope.launch {
            try {
                // isLoggedOut is set only after signOut returns; if signOut throws, an error
                // message is shown instead and the logged-out flag is left unchanged.
                authRepository.signOut()
                state.update {
                    it.copy(
                        isLoggedOut = true,
                        showTrustPilotSuccessMessage = false
                    )
                }
            } catch (ex: Exception) {
                state.update {
                    it.copy(
                        authErrorMessage = ex.message ?: "Network Problem",
                        showTrustPilotSuccessMessage = false
                    )
                }
            }
        }
    }

    private fun getAuthToken() {
        viewModelScope.launch {
            try {
                // A null result or null token leaves state untouched and shows no error.
                authRepository.getToken()?.token?.let { token ->
                    state.update {
                        it.copy(
                            accessToken = token,
                            showTrustPilotSuccessMessage = false
                        )
                    }
                }
            } catch (ex: Exception) {
                state.update {
                    it.copy(
                        authErrorMessage = ex.message ?: "Network Problem",
                        showTrustPilotSuccessMessage = false
                    )
                }
            }
        }
    }

    private fun refreshToken() {
        viewModelScope.launch {
            try {
                // On success only accessToken changes; any exception here ends in forceLogOut
                // rather than an error message.
                val accessToken = sessionManager.refreshToken().token
                accessToken?.let {
                    state.update { it.copy(accessToken = accessToken) }
                }
            } catch (exception: Exception) {
                forceLogOut()
            }
        }
    }

    fun handleArguments(extra: Bundle?) {
    }

    fun clearAuthErrorMessage() {
        state.update {
            it.copy(
                authErrorMessage = "",
                showGenericErrorMessage = false,
                showTrustPilotSuccessMessage = false
            )
        }
    }

    fun isTrustPilotEnabled() = trustPilotEnabled

    private fun isSameOrigin(view: WebView?, target: Uri?): Boolean {
        val current = view?.url?.let { Uri.parse(it) } ?: return false
        val host = target?.host ?: return false
        return host.equals(current.host, ignoreCase = true) &&
            target.scheme.equals(current.scheme, ignoreCase = true)
    }

    fun webViewClient(isPageLoggedIn: Boolean) = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // A missing view or title gives an empty header title; this also ends the loading
            // indicator that onPageStarted turned on.
            val title = view?.title ?: ""
            state.update {
                it.copy(
                    pageHeaderTitle = title,
                    showHideLoading = false,
                    showTrustPilotSuccessMessage = false
                )
            }
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            state.update { it.copy(showHideLoading = true) }
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // Only a 401 on a logged-in page triggers a refresh; the page isn't reloaded here, so
            // the new token is first used on the next same-origin navigation.
            if (isPageLoggedIn && errorResponse?.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                refreshToken()
            }

            super.onReceivedHttpError(view, request, errorResponse)
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            when {
                // Checked first, so a matching URL only raises the success message and then falls
                // through to the default handling below, even on a logged-in page.
                isTrustPilotEnabled() && request?.url.toString()
                    .startsWith("https://www.shop.example/") -> {
                    state.update { it.copy(showTrustPilotSuccessMessage = true) }
                }
                // Reloads the link itself with the token header, then returns true so the WebView
                // doesn't load it a second time without the header.
                isPageLoggedIn && isSameOrigin(view, request?.url) -> {
                    view?.loadUrl(
                        request?.url.toString(),
                        mapOf("UserAuthorizationToken" to uiState.value.accessToken)
                    )
                    return true
                }
                else -> view?.loadUrl(request?.url.toString())
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
