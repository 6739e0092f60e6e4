/*
 * Shows an account web page in a Compose screen: a header with a back icon and optional title, a
 * WebView, a loading overlay, and snackbars for errors and a review success message.
 * AccountWebViewViewModel supplies the UI state, which is collected as Compose state, and the
 * WebViewClient that the WebView uses. That state decides which title shows, whether the overlay
 * covers the page, and which snackbar appears. The WebView is built once by an AndroidView factory
 * and kept in a remembered variable, so the system back handler and the back icon can step through
 * its history or leave through onBackClick. For authenticated pages the WebView is built only
 * after the model holds a non-empty access token, which is sent as a request header.
 */
package com.zaldedex.mydeal.account.webview

import android.annotation.SuppressLint
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import analytics.ViewUnmasker
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldedex.mydeal.account.AccountURL
import com.zaldedex.mydeal.account.AccountColorRes
import com.zaldedex.mydeal.account.AccountDimenRes
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.Drawables
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.solraren.android.compose.analytics.TriggeredOnResume
import kotlinx.coroutines.launch

/**
 * Callers pass the page url, and the title and showTitle flags that control the header.
 * isReviewPage and isAuthenticated choose the back rules and the loading mode. The download
 * listener and WebChromeClient are attached unchanged to the WebView this screen creates.
 */
@SuppressLint("CoroutineCreationDuringComposition", "SetJavaScriptEnabled")
@Composable
fun AccountWebViewScreen(
    url: String,
    title: String?,
    showTitle: Boolean,
    isReviewPage: Boolean,
    isAuthenticated: Boolean,
    onBackClick: () -> Unit,
    onTokenAcquired: (String) -> Unit,
    downloadListener: DownloadListener,
    webChromeClient: WebChromeClient,
    model: AccountWebViewViewModel = hiltViewModel()
) {
    // Each emission of uiState recomposes the screen, so every block below reads the latest token,
    // flags and messages.
    val state by model.uiState.collectAsState()
    // Holds the WebView created by the AndroidView factory so back navigation can reach it.
    var webView: WebView? by remember { mutableStateOf<WebView?>(null) }

    // Remembered so the same host state survives recomposition; both snackbar effects show their
    // messages through it.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    // The order of the branches matters. While webView is still null, the review branch does
    // nothing, and the later branches reach onBackClick because a null canGoBack() fails the ==
    // true test.
    BackHandler {
        if (isReviewPage) {
            // A substring test on the WebView's current URL, so the evaluate page still matches
            // when query parameters follow it. On that page back leaves the screen; on any other
            // review URL it steps back in history.
            if (webView?.url?.contains("https://products.trustpilot.com/evaluate") == true) {
                onBackClick()
            } else {
                webView?.goBack()
            }
        } else if (url.equals(AccountURL.CHANGE_PASSWORD.url, ignoreCase = true)) {
            onBackClick()
        } else if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            onBackClick()
        }
    }

    // This runs as an effect keyed on isLoggedOut, so onBackClick fires once each time it becomes
    // true.
    LaunchedEffect(state.isLoggedOut) {
        if (state.isLoggedOut) {
            onBackClick()
        }
    }

    // Runs on every recomposition while the token is non-empty, so onTokenAcquired can receive the
    // same token many times.
    if (state.accessToken.isNotEmpty()) {
        onTokenAcquired(state.accessToken)
    }

    // The generic flag takes precedence. With showGenericErrorMessage true and authErrorMessage
    // "Expired", the snackbar shows the generic resource string. An empty result means no error
    // snackbar.
    val errorMessage = when {
        state.showGenericErrorMessage -> stringResource(AccountResourceIds.genericErrorMessage)
        state.authErrorMessage.isNotEmpty() -> state.authErrorMessage
        else -> ""
    }

    Scaffold(
        snackbarHost = {
            SnackbarHost(snackbarHostState, snackbar = { data -> Snackbar(data) })
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Falls through four sources in order. Example: with showTitle true, title null
                // and an empty pageHeaderTitle, the title comes from the AccountURL entry whose
                // url matches, or stays empty when none matches.
                val pageTitle = when {
                    !showTitle -> ""
                    !title.isNullOrEmpty() -> title
                    state.pageHeaderTitle.isNotEmpty() -> state.pageHeaderTitle
                    else -> AccountURL.findByUrl(url)?.titleRes?.let { stringResource(it) } ?: ""
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // defaultPadding is used for both the top and end padding of the back icon.
                    val paddingStart = dimensionResource(AccountDimenRes.horizontalPadding)
                    val paddingTop = dimensionResource(AccountDimenRes.defaultPadding)
                    Image(
                        painter = painterResource(Drawables.backIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = paddingStart,
                                top = paddingTop,
                                end = paddingTop
                            )
                            .clickable {
                                // Unlike BackHandler, the icon ignores the review and
                                // change-password rules and only checks the WebView history.
                                if (webView?.canGoBack() == true) {
                                    webView?.goBack()
                                } else {
                                    onBackClick()
                                }
                            },
                        colorFilter = ColorFilter.tint(
                            colorResource(id = AccountColorRes.iconTint)
                        )
                    )

                    // An empty title leaves out the text entirely, so the header is just the back
                    // icon.
                    if (pageTitle.isNotEmpty()) {
                        BasicText(
                            text = pageTitle,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = paddingStart,
                                    top = dimensionResource(AccountDimenRes.textTopPadding),
                                    bottom = dimensionResource(AccountDimenRes.titleBottomPadding)
                                ),
                            style = TextStyle(
                                fontSize = 32.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = appFontFamily
                            )
                        )
                    }
                }
                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(id = AccountDimenRes.defaultPadding))
                )
                // isAuthenticated fixes which factory builds the WebView. Only that branch waits
                // for a token, and only that branch passes isPageLoggedIn = true to the model's
                // client.
                if (isAuthenticated) {
                    if (state.accessToken.isNotEmpty()) {
                        // The factory runs once, when this AndroidView enters composition. There
                        // is no update block, so later changes to url or the token do not reload
                        // the page.
                        AndroidView(
                            factory = { context ->
                                android.webkit.WebView(context).apply {
                                    // Clears the cache, including disk files because the argument
                                    // is true, along with form data, history and SSL choices,
                                    // before the first load.
                                    clearCache(true)
                                    clearFormData()
                                    clearHistory()
                                    clearSslPreferences()
                                    settings.javaScriptEnabled = true
                                    settings.domStorageEnabled = true
                                    settings.databaseEnabled = true
                                    webViewClient = model.webViewClient(isPageLoggedIn = true)
                                    setWebChromeClient(webChromeClient)
                                    setDownloadListener(downloadListener)
                                    // The token goes in as an extra HTTP header on this initial
                                    // loadUrl request.
                                    loadUrl(url, mapOf("UserAuthorizationToken" to state.accessToken))
                                    // Publishing the instance here is what lets BackHandler and
                                    // the back icon reach the WebView. Until this runs, webView is
                                    // null.
                                    webView = this
                                }
                            }
                        )
                    }
                } else {
                    AndroidView(
                        factory = { context ->
                            android.webkit.WebView(context).apply {
                                clearCache(true)
                                clearFormData()
                                clearHistory()
                                clearSslPreferences()
                                settings.javaScriptEnabled = true
                                settings.domStorageEnabled = true
                                settings.databaseEnabled = true
                                webViewClient = model.webViewClient(isPageLoggedIn = false)
                                setWebChromeClient(webChromeClient)
                                setDownloadListener(downloadListener)
                                // Loads the page without the token header. Apart from that and
                                // isPageLoggedIn = false, the setup matches the authenticated
                                // factory.
                                loadUrl(url)
                                webView = this
                            }
                        }
                    )
                }

                // ViewUnmasker.unmask receives the host Android view each time TriggeredOnResume
                // runs its block.
                val view = LocalView.current
                TriggeredOnResume {
                    ViewUnmasker.unmask(view)
                }

            }
            // Declared after the content Column inside the Box, so it draws on top of the header
            // and the WebView.
            if (state.showHideLoading) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The top 50 dp has no click handler, so taps there still reach whatever lies
                    // underneath.
                    Spacer(modifier = Modifier.height(50.dp))
                    // The empty clickable consumes taps across the rest of the screen, which keeps
                    // the WebView from being touched while loading. Center arrangement places the
                    // progress block in the vertical middle.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clickable {},
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = colorResource(id = AccountColorRes.loadingBackground)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            content = {
                                LinearProgressIndicator(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    color = colorResource(id = AccountColorRes.progressIndicator),
                                    trackColor = colorResource(id = AccountColorRes.iconTint)
                                )
                                BasicText(
                                    text = stringResource(AccountResourceIds.loadingMessage),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = dimensionResource(AccountDimenRes.horizontalPadding),
                                            top = dimensionResource(AccountDimenRes.textTopPadding),
                                            bottom = dimensionResource(AccountDimenRes.textBottomPadding),
                                        ),
                                    style = TextStyle(
                                        color = colorResource(id = AccountColorRes.loadingText),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = appFontFamily
                                    ),
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    // The launch happens from an effect keyed on the message. onSnackbarShown runs only after
    // showSnackbar returns, once the snackbar is dismissed or times out.
    if (errorMessage.isNotEmpty()) {
        // If errorMessage becomes empty while the snackbar is up, this block leaves composition.
        // That cancels the effect, so the clear call below does not run. Showing the same message
        // again does not relaunch the effect while it stays in composition.
        LaunchedEffect(errorMessage) {
            snackbarHostState.showSnackbar(
                message = errorMessage
            )
            // Clearing the message in the model empties errorMessage on the next state, which
            // removes this effect.
            model.clearAuthErrorMessage()
        }
    }

    // The success text is a fixed literal, not a string resource, so it is not localized. The
    // effect launches once while the flag stays set, into the remembered scope, so the snackbar
    // stays up after onPageFinished clears the flag.
    if (state.showTrustPilotSuccessMessage) {
        // Keyed on Unit, the effect launches again only after the flag turns false and then true.
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                snackbarHostState.showSnackbar(
                    message = "Review Submitted."
                )
                // After the success snackbar ends, it calls the same model clear function as the
                // error path.
                model.clearAuthErrorMessage()
            }
        }
    }
}
