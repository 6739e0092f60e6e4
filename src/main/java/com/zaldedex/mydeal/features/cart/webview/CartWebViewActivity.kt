/*
 * Shows a cart page in a WebView once the view model supplies an auth token. In onCreate the
 * activity subscribes to the view model's state stream. On a UrlState it configures the WebView,
 * decodes the "URL" extra and loads it, adding the token headers only when the host passes
 * hasAppHost. The nested client keeps the container view visible while a page loads. It also turns
 * main-frame HTTP errors into a toast, or into a sign-out on 401, and reloads in-domain
 * navigations with the same headers.
 */
package com.zaldedex.mydeal.features.cart.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.onClick
import app.databinding.ActivityCartWebViewBinding
import app.ui.extensions.showToast
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.net.HttpURLConnection
import java.net.URLDecoder
import timber.log.Timber

class CartWebViewActivity :
    Hilt_CartWebViewActivity<ActivityCartWebViewBinding, CartWebviewViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_cart_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Marks web requests as coming from the app
        val cookieManager = CookieManager.getInstance()
        // The cookie is set before the first page load, which happens only after the view model
        // emits a UrlState.
        cookieManager.setCookie(
            ".shop.example",
            "source=app; path=/",
        )

        binding.icon.onClick { onBackPressed() }

        setUpViewModelObservers()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun handleState(state: CartWebViewState) {
        // An ErrorState only shows its message; the WebView stays unloaded.
        when (state) {
            is CartWebViewState.ErrorState -> showToast(state.message)
            is CartWebViewState.UrlState -> {
                binding.webView.apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.databaseEnabled = true
                    // The client keeps this state and reuses its headers for every later in-domain
                    // navigation.
                    webViewClient = CartWebViewClient(state, this@CartWebViewActivity)
                    // The extra written by start() is decoded once as UTF-8, so "%2Fcart" becomes
                    // "/cart".
                    val url = URLDecoder.decode(intent.getStringExtra("URL"), "UTF-8")
                    // The token headers go only to the app's own hosts; any other host gets a
                    // plain load.
                    if (hasAppHost(Uri.parse(url))) {
                        loadUrl(url, state.headers)
                    } else {
                        loadUrl(url)
                    }
                }
            }
        }
    }

    private fun setUpViewModelObservers() {
        // Errors are only logged. Results are moved to the UI thread because handleState touches
        // views.
        viewModel.state
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = { handleState(it) },
            )
            .addTo(disposables)
    }

    class CartWebViewClient(
        private val state: CartWebViewState,
        private val activity: CartWebViewActivity,
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // The container view is visible from page start until page finish.
            activity.binding.container.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            activity.binding.container.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            // A 401 on the main frame means the token was rejected, so the user is logged out and
            // the screen closes. Any other HTTP error status on the main frame only shows a toast.
            if (request?.isForMainFrame == true && errorResponse?.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                activity.viewModel.forceLogOut()
                activity.showToast(activity.getString(R.string.generic_auth_error))
                activity.finish()
            } else if (request?.isForMainFrame == true) {
                // HTTP errors on subresources such as images or scripts are ignored.
                activity.showToast(activity.getString(R.string.generic_error))
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        // Reloads navigations with the auth headers attached
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            // Other hosts fall through to the default, which lets the WebView load them normally.
            if (!hasAppHost(request?.url)) {
                return super.shouldOverrideUrlLoading(view, request)
            }
            view?.loadUrl(
                request?.url.toString(),
                (state as CartWebViewState.UrlState).headers,
            )
            // Returning true stops the WebView from also loading the original request without
            // headers.
            return true
        }
    }

    companion object {
        /**
         * The link is stored exactly as passed; handleState decodes it.
         */
        fun start(context: Context, link: String) {
            val intent = Intent(context, CartWebViewActivity::class.java)
            intent.putExtra("URL", link)
            context.startActivity(intent)
        }
    }
}

/**
 * Matches the bare domain or any subdomain, case-insensitively. For example, "M.Shop.Example"
 * lowercases to "m.shop.example", which matches, but "othershop.example" does not, because the
 * suffix needs the leading dot.
 */
internal fun hasAppHost(url: Uri?): Boolean {
    val host = url?.host?.lowercase() ?: return false
    return host == "shop.example" || host.endsWith(".shop.example")
}
