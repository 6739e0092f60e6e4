/*
 * Holds the web view's screen state and supplies a WebViewClient that keeps that state current.
 * The stored access token is read once, at creation. The client is an inner class: it writes
 * loading flags when a page starts and finishes, calls refreshToken when an auth-required page
 * gets a 401, and reloads same-host navigations with the token in a header. Every state change
 * goes through _uiState.update, so writes from coroutines and from WebView callbacks each apply to
 * the latest value.
 */
package com.zaldedex.mydeal.features.common

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import auth.Auth0Client
import auth.AuthLocalSourceBridge
import com.zaldedex.module.common.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.zaldedex.module.data.features.auth.AuthRepository

@HiltViewModel
class MyDealWebViewViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val authLocalSourceBridge: AuthLocalSourceBridge,
    private val auth0LoginClient: Auth0Client,
) : BaseViewModel() {

    private val _uiState: MutableStateFlow<MyDealWebViewUiState> =
        MutableStateFlow(MyDealWebViewUiState())
    /**
     * Exposed read-only; the client also reads its current value to fill the token header.
     */
    val uiStateFlow: StateFlow<MyDealWebViewUiState> = _uiState

    init {
        // Starts the token read at construction, before any client can be created through this
        // ViewModel.
        loadToken()
    }

    override fun loadData(bundle: Bundle?) {
    }

    /**
     * Each call builds a new client with its own authHost; because it is inner, it updates this
     * ViewModel's state.
     */
    fun createWebViewClient(isAuthHeaderRequired: Boolean): WebViewClient {
        return MyDealWebViewClient(isAuthHeaderRequired)
    }

    fun loadToken() {
        // Clears any earlier error and shows loading until the read below settles.
        _uiState.update {
            it.copy(
                errorMessage = null,
                showErrorMessage = false,
                isLoading = true,
            )
        }
        viewModelScope.launch {
            try {
                // If no token or no token string is stored, nothing is written here, so isLoading
                // stays true until a page callback clears it.
                authLocalSourceBridge.getToken()?.token?.let { accessToken ->
                    _uiState.update {
                        it.copy(
                            accessToken = accessToken,
                            isLoading = false,
                        )
                    }
                }
            } catch (ex: Exception) {
                // A failed read only ends loading; no error is shown and the token is left
                // unchanged.
                _uiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * Called by the client on a 401; each such response starts its own refresh.
     */
    private fun refreshToken() {
        _uiState.update {
            it.copy(
                errorMessage = null,
                showErrorMessage = false,
                isLoading = true,
            )
        }
        viewModelScope.launch {
            try {
                auth0LoginClient.refreshToken().token?.let { newAccessToken ->
                    _uiState.update {
                        it.copy(
                            accessToken = newAccessToken,
                            isLoading = false,
                        )
                    }
                }
            } catch (ex: Exception) {
                // A failed refresh signs the user out, drops the token so later same-host loads
                // send no token value, and shows the exception message.
                authRepository.clearSession()
                _uiState.update {
                    it.copy(
                        accessToken = null,
                        errorMessage = ex.message,
                        showErrorMessage = true,
                        isLoading = false,
                    )
                }
            }
        }
    }

    inner class MyDealWebViewClient(private val isAuthHeaderRequired: Boolean) :
        WebViewClient() {

        /**
         * Host of the first page this client starts; it is set once and never reset, so it stays
         * the reference even after navigating to other hosts.
         */
        private var authHost: String? = null

        override fun onPageFinished(view: WebView?, url: String?) {
            // Clears loading and errors whenever any page finishes, so an error shown by a failed
            // refresh is hidden once the next page completes.
            _uiState.update {
                it.copy(
                    errorMessage = null,
                    showErrorMessage = false,
                    isLoading = false,
                )
            }
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (authHost == null) {
                authHost = url?.let { Uri.parse(it).host }
            }
            _uiState.update {
                it.copy(
                    errorMessage = null,
                    showErrorMessage = false,
                    isLoading = true,
                )
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            // Only auth-header pages react, and only to status 401; other codes go to the default
            // handling.
            if (isAuthHeaderRequired) {
                when (errorResponse?.statusCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        refreshToken()
                    }
                }
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            // Loads the requested URL again with the current access token as a header
            // when it belongs to the same host as the initially loaded page
            val requestHost = request?.url?.host
            val expectedHost = authHost
            if (isAuthHeaderRequired &&
                requestHost != null &&
                expectedHost != null &&
                requestHost.equals(expectedHost, ignoreCase = true)
            ) {
                view?.loadUrl(
                    request?.url.toString(),
                    mapOf("UserAuthorizationToken" to uiStateFlow.value.accessToken),
                )
                // Returning true tells the WebView the app has handled the navigation, so it does
                // not also load the URL without the header.
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
