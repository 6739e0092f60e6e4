/*
 * Shows a product page in a WebView once the view model emits a state. An UrlState sets up the
 * WebView and its clients, then loads the Link passed to start with the state's headers, while an
 * ErrorState only shows a message. onCreate sets a cookie and subscribes to the view model, so
 * nothing loads before a state arrives. The nested client shows the container while a page loads
 * and handles main-frame HTTP errors. It also reloads app-host navigations with the auth headers.
 * The chrome client hands page file pickers to a system content picker, whose result returns
 * through onActivityResult.
 */
package com.zaldedex.mydeal.features.productdetails.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.ActivityProductDetailsWebViewBinding
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.onClick
import com.zaldedex.module.common.ActivityUtils.showMessage
import com.zaldedex.mydeal.features.cart.webview.CartWebViewState
import com.zaldedex.mydeal.features.cart.webview.hasAppHost
import com.zaldedex.module.domain.features.productdetails.model.Link
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.net.HttpURLConnection
import timber.log.Timber
import java.net.URLDecoder

class ProductDetailsWebViewActivity : Hilt_ProductDetailsWebViewActivity<ActivityProductDetailsWebViewBinding, ProductDetailsWebviewViewModel>() {

    /**
     * Reads the activity's binding and viewModel directly, and keeps the state whose headers it
     * reattaches to navigations.
     */
    class ProductDetailsWebViewClient(private val state: CartWebViewState, private val activity: ProductDetailsWebViewActivity) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // The container is visible only between onPageStarted and onPageFinished.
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
                errorResponse: WebResourceResponse?
            ) {
                // Only the main page's errors count; a failing sub-request leaves the page working.
                if (request?.isForMainFrame != true) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    return
                }
                // A 401 on the main page signs the user out through the view model, shows the auth
                // message and closes the screen. Any other status only shows the generic error and
                // keeps the page open.
                if (errorResponse?.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    activity.viewModel.forceLogOut()
                    showMessage(
                            activity, activity.getString(
                                    R.string.generic_auth_error
                            )
                        )
                    activity.finish()
                } else {
                    showMessage(
                            activity, activity.getString(
                                    R.string.generic_error
                            )
                        )
                }
                 super.onReceivedHttpError(view, request, errorResponse)
            }

        override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
        ): Boolean {
            // The auth headers go only to the shop's own hosts; WebView loads other links itself.
            if (!hasAppHost(request?.url)) return super.shouldOverrideUrlLoading(view, request)
            // A plain navigation would not carry the headers, so the load is reissued with them,
            // and returning true cancels the WebView's own load. The cast holds because this
            // client is only created in renderViewState's UrlState branch.
            view?.loadUrl(request?.url.toString(), (state as CartWebViewState.UrlState).headers)
            return true
            }
        }

    companion object {
        /**
         * The Link travels under the "URL" extra and is read back with the same key in
         * renderViewState.
         */
        fun start(context: Context, link: Link) {
            val intent = Intent(context, ProductDetailsWebViewActivity::class.java)
            intent.putExtra("URL", link)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_product_details_web_view

    /**
     * Ties the picker started in onShowFileChooser to its result in onActivityResult.
     */
    private val fileChooserRequestCode = 100
    /**
     * Assigned in onShowFileChooser before the picker starts. onActivityResult reads it only for
     * fileChooserRequestCode.
     */
    private lateinit var mFilePathCallback: ValueCallback<Array<Uri>>

    @SuppressLint("SetJavaScriptEnabled")
    private fun renderViewState(state: CartWebViewState) {
        when(state) {
            is CartWebViewState.ErrorState -> {
                showMessage(this, state.message)
            }
            is CartWebViewState.UrlState -> {
                binding.webView.apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.databaseEnabled = true
                    settings.allowFileAccess = true
                    webViewClient = ProductDetailsWebViewClient(state, this@ProductDetailsWebViewActivity)
                    webChromeClient = object : WebChromeClient() {
                        override fun onShowFileChooser(
                            webView: WebView,
                            filePathCallback: ValueCallback<Array<Uri>>,
                            fileChooserParams: FileChooserParams
                        ): Boolean {
                            // The callback is kept so the chosen file can be delivered later, and
                            // returning true tells the WebView the app will answer it.
                            this@ProductDetailsWebViewActivity.mFilePathCallback = filePathCallback
                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.type = "*/*"
                            startActivityForResult(intent, fileChooserRequestCode)
                            return true
                        }
                    }
                    // The Link is read here rather than in onCreate, so the page loads only after
                    // the headers exist.
                    val link = intent.getSerializableExtra("URL") as Link
                    val linkUrl = link.url
                    // Relative links are resolved against the site root
                    val url = if (linkUrl != null && !linkUrl.startsWith("http")) {
                        "https://www.shop.example$linkUrl"
                    } else {
                        linkUrl
                    }
                    // A path such as "/p/12" is prefixed with the site root, while anything
                    // starting with "http" (https too) is kept as is. The result is
                    // percent-decoded before loading, so "%20" becomes a space, and a null url
                    // loads nothing.
                    url?.let { loadUrl(URLDecoder.decode(it, "UTF-8"), state.headers) }
                }
            }
        }
    }

    private fun setUpViewModelsObserver() {
        // States are observed on the UI thread because renderViewState touches views, and the
        // subscription is disposed with the activity's disposables.
        viewModel.state.observeOn(scheduler.ui()).subscribeBy(
            onNext = {
                renderViewState(it)
            },
            onError = {
                Timber.d(it)
            }
        ).addTo(disposables)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each chooser must be answered, and null reports that the user picked nothing.
        if (requestCode == fileChooserRequestCode && resultCode != Activity.RESULT_OK) {
            mFilePathCallback.onReceiveValue(null)
        } else if (requestCode == fileChooserRequestCode) {
            // The picked Uri is returned as a one-element array.
            mFilePathCallback.onReceiveValue(arrayOf(data?.data) as Array<Uri>)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cookieManager = CookieManager.getInstance()
        // The cookie is set before any page loads, so the first request to the site already
        // carries it.
        cookieManager.setCookie("https://www.shop.example", "source=app; path=/")
        binding.icon.onClick {
            onBackPressed()
        }
        // Subscribing comes last, after the back button is wired.
        setUpViewModelsObserver()
    }
}
