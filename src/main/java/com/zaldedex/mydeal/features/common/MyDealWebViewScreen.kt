/*
 * Shows a URL in a WebView inside a themed scaffold. The title, loading overlay and error toast
 * come from the view model's UI state flow. When useAuthToken is set, nothing loads until the
 * state carries an access token, which is then sent as a request header on the first load. The
 * created WebView is kept in remembered state so the back handler can step through its history
 * before falling back to onBackClick.
 */
package com.zaldedex.mydeal.features.common

import analytics.ViewUnmasker
import android.annotation.SuppressLint
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.ColorPalette
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.mydeal.R

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun MyDealWebViewScreen(
    url: String,
    useAuthToken: Boolean = false,
    onBackClick: () -> Unit,
    painter: Painter? = null,
    model: MyDealWebViewViewModel = viewModel<MyDealWebViewViewModel>()
) {
    // Collected as state, so every emission recomposes the screen and recomputes the toast text
    // and overlay.
    val uiState by model.uiStateFlow.collectAsState()

    var webView by remember { mutableStateOf<WebView?>(null) }
    var toastMessage by remember { mutableStateOf("") }
    // Recomputed on each recomposition, and a missing token takes priority over any error text.
    // For example, showErrorMessage true, token "t" and errorMessage "" give the could-not-load
    // string.
    toastMessage = if (uiState.showErrorMessage) {
        if (uiState.accessToken == null) {
            stringResource(R.string.wv_session_expired)
        } else if (uiState.errorMessage.isNullOrEmpty()) {
            stringResource(R.string.wv_could_not_load_page)
        } else {
            uiState.errorMessage ?: ""
        }
    } else {
        ""
    }

    // Always enabled, so back first steps through page history and calls onBackClick only when the
    // WebView has no history or was never created.
    BackHandler(enabled = true) {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            onBackClick.invoke()
        }
    }

    AppTheme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = uiState.pageHeaderTitle) },
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.space_md)),
                    navigationIcon = {
                        Icon(
                            painter = painter ?: painterResource(id = R.drawable.ic_arrow_back_white),
                            contentDescription = stringResource(R.string.back_icon),
                            modifier = Modifier.clickable(onClick = onBackClick),
                            tint = ColorPalette.darkGrey
                        )
                    }
                )
            }
        ) { innerPadding ->
            val context = LocalContext.current

            // Keyed on the message text, so a toast shows only when the text changes. The same
            // message repeated across states does not show again until it passes through empty.
            LaunchedEffect(toastMessage) {
                if (toastMessage.isNotEmpty()) {
                    Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()
                }
            }

            // Wait for the access token before loading a page that needs it
            if (useAuthToken && uiState.accessToken == null) {
                // No WebView is created on this path. Once a token arrives, recomposition reaches
                // the AndroidView below and its factory runs.
                return@Scaffold
            }

            // The access token is sent as a request header on the initial load
            var headers = mutableMapOf<String, String>()
            if (useAuthToken) {
                // Because of the early return above, the token is non-null whenever useAuthToken
                // is set, so the empty fallback is not reached.
                headers["UserAuthorizationToken"] = uiState.accessToken ?: ""
            }
            // The factory runs once per AndroidView instance, so later changes to url or the token
            // do not reload the page.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // Cache, form data, history and stored SSL decisions are cleared before
                        // the first load.
                        clearCache(true)
                        clearFormData()
                        clearHistory()
                        clearSslPreferences()
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.databaseEnabled = true
                        // The client is built by the view model and told whether the auth header
                        // is required.
                        webViewClient = model.createWebViewClient(
                            isAuthHeaderRequired = useAuthToken
                        )
                        loadUrl(url, headers)

                        // Stored in remembered state so the back handler above can query and drive
                        // this instance.
                        webView = this
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(innerPadding)
            )

            // Placed after the WebView in the same content, so it covers the page with a dimmed
            // layer while loading.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(colorResource(id = R.color.black40)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }

        val view = LocalView.current
        // Keyed on Unit, so it runs once when this composition is entered and passes the host view
        // to ViewUnmasker.
        LaunchedEffect(Unit) {
            ViewUnmasker.unmask(view)
        }
    }
}
