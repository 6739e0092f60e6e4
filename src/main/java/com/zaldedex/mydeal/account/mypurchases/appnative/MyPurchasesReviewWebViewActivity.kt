/*
 * Shows a web page inside a WebView and reports the outcome back to the screen that opened it. The
 * static start method passes the page address as the "URL" extra and opens this screen for a
 * result. onCreate wipes stored web data, sets one cookie and begins collecting view model events
 * while the screen is at least started. A LoadPage event sets up the WebView and loads the address
 * with the event's headers. A redirect to the shop's site closes the screen, and a 401 response
 * asks the view model to refresh the token.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onClick
import com.zaldedex.module.common.setMarquee
import com.zaldedex.mydeal.account.R
import com.zaldedex.mydeal.account.mypurchases.MyPurchasesEvent
import com.zaldedex.mydeal.account.mypurchases.MyPurchasesWebviewViewModel

import app.ui.extensions.showToast
import app.account.binding.ActivityAccountWebviewBinding

import java.net.HttpURLConnection
import kotlinx.coroutines.launch

class MyPurchasesReviewWebViewActivity : Hilt_MyPurchasesReviewWebViewActivity<ActivityAccountWebviewBinding, MyPurchasesWebviewViewModel>() {
    private var headers: Map<String, String>? = null
    override fun getLayoutId(): Int
        = R.layout.activity_account_webview

    @SuppressLint("SetJavaScriptEnabled")
    private fun handleEvent(event: MyPurchasesEvent) {
        // Events arrive from the eventFlow collection in setUpViewModelsObserver, which runs on
        // the main thread through lifecycleScope, so view and toast calls here need no thread
        // switch.
        when (event) {
            is MyPurchasesEvent.ShowMessage -> {
                showToast(event.message)
            }
            is MyPurchasesEvent.ResultNavLink -> {
                // The link is returned under "extra_navlink" with RESULT_OK, and finish delivers
                // it to the caller's result handler.
                val intent = Intent().apply {
                    putExtra("extra_navlink", event.navLink)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            is MyPurchasesEvent.LoadPage -> {
                headers = event.headers

                // Settings and the client are applied before the loadUrl at the end of this block,
                // so even the first page runs JavaScript and passes through this client.
                binding.webView.apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.databaseEnabled = true
                    settings.allowFileAccess = true
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // Being sent to the shop's site means the review went through
                            if (request?.url.toString().contains("https://www.shop.example/")) {
                                showToast(getString(R.string.review_submitted))
                                finish()
                                return true
                            } else if (request?.url?.host != null &&
                                request.url.host == Uri.parse(intent.getStringExtra("URL") ?: "").host
                            ) {
                                view?.loadUrl(
                                    request.url.toString(),
                                    event.headers
                                )
                                return true
                            }
                            return super.shouldOverrideUrlLoading(view, request)
                        }

                        override fun onPageStarted(
                            view: WebView?,
                            url: String?,
                            favicon: Bitmap?
                        ) {

                            // constraintLayout is visible from each page start until that page
                            // finishes.
                            binding.constraintLayout.visibility = View.VISIBLE

                            super.onPageStarted(view, url, favicon)
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {

                            binding.constraintLayout.visibility = View.GONE

                            super.onPageFinished(view, url)
                        }

                        override fun onReceivedHttpError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            errorResponse: WebResourceResponse?
                        ) {
                            // Only status 401 triggers a token refresh; every other HTTP error is
                            // just passed on. The callback can also fire for sub-resources, not
                            // only the main page.
                            if (errorResponse?.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                viewModel.refreshToken()
                            }

                            super.onReceivedHttpError(view, request, errorResponse)
                        }
                    }

                    intent.getStringExtra("URL")?.also { url ->
                        loadUrl(
                            url,
                            event.headers
                        )
                    }
                }
            }
            // The user is logged out through the view model and shown a toast, but the screen is
            // not closed here.
            MyPurchasesEvent.AuthError -> {
                with(viewModel) {
                    forceLogOut()
                }
                showToast(getString(R.string.generic_auth_error))
            }
            MyPurchasesEvent.Close -> {
                finish()
            }
        }
    }

    private fun setUpViewModelsObserver() {
        lifecycleScope.launch {
            // Collection is cancelled when the screen stops and restarted when it starts again, so
            // no events are handled while it is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    eventFlow.collect { handleEvent(it) }
                }
            }
        }
    }


    /**
     * Leaves the screen instead of stepping back while on the review form
     */
    override fun onBackPressed() {
        binding.webView.apply {
            if (canGoBack()) {
                // When history exists but the current URL is null, the WebView still steps back.
                binding.webView.url?.also { url ->
                    if (url.contains("https://products.trustpilot.com/evaluate")) {
                        super.onBackPressed()
                    } else {
                        goBack()
                    }
                } ?: kotlin.run {
                    goBack()
                }
            } else {
                // With no history left, default back handling closes the screen without setting a
                // result.
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Web storage, cookies, cache, form data, history and SSL choices are cleared, so each
        // visit starts without web state from earlier sessions.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        binding.webView.clearCache(true)
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        binding.webView.clearSslPreferences()
        // The cookie is set only after the wipe above, otherwise that wipe would remove it.
        CookieManager.getInstance().setCookie(".shop.example", "source=app; path=/")

        // The image click goes through onBackPressed, so it follows the same history rules as the
        // system back key.
        binding.imageView.onClick { onBackPressed() }
        binding.textView.setMarquee()
        binding.constraintLayout.hide()

        // The observer starts last, so a LoadPage event finds the views already set up.
        setUpViewModelsObserver()
    }

    companion object {
        /**
         * The requestCode lets the caller match the returned result to this request.
         */
        fun start(context: FragmentActivity, requestCode: Int, url: String) {
            val intent = Intent(context, MyPurchasesReviewWebViewActivity::class.java)
            intent.putExtra("URL", url)
            ActivityCompat.startActivityForResult(context, intent, requestCode, null)
        }
    }
}
