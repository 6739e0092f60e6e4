package com.zaldedex.mydeal.account.mypurchases.appnative

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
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

import util.MessageUtils
import databinding.MyPurchasesNativeWebviewBinding

import kotlinx.coroutines.launch

class MyPurchasesReviewWebViewActivity : BaseBindingActivity<MyPurchasesNativeWebviewBinding, MyPurchasesWebviewViewModel>() {
    private var headers: Map<String, String>? = null
    override val layoutResId: Int
        get() = R.layout.my_purchases_native_webview

    @SuppressLint("SetJavaScriptEnabled")
    private fun handleEvent(event: MyPurchasesEvent) {
        when (event) {
            is MyPurchasesEvent.ShowMessage -> {
                MessageUtils.showMessage(this, event.message)
            }
            is MyPurchasesEvent.ResultNavLink -> {
                val intent = Intent().apply {
                    putExtra("extra_navlink", event.navLink)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            is MyPurchasesEvent.LoadPage -> {
                headers = event.headers

                mB.webview.apply {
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
                                MessageUtils.showMessage(this@MyPurchasesReviewWebViewActivity,  getString(R.string.review_submitted))
                                finish()
                            } else {
                                view?.loadUrl(
                                    request?.url.toString(),
                                    event.headers
                                )
                            }
                            return super.shouldOverrideUrlLoading(view, request)
                        }

                        override fun onPageStarted(
                            view: WebView?,
                            url: String?,
                            favicon: Bitmap?
                        ) {

                            mB.loadingView.visibility = View.VISIBLE

                            super.onPageStarted(view, url, favicon)
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {

                            mB.loadingView.visibility = View.GONE

                            super.onPageFinished(view, url)
                        }

                        override fun onReceivedHttpError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            errorResponse: WebResourceResponse?
                        ) {
                            if (errorResponse?.statusCode == 401) {
                                mViewModel.refreshToken()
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
            MyPurchasesEvent.AuthError -> {
                with(mViewModel) {
                    forceLogOut()
                }
                MessageUtils.showMessage(this, getString(R.string.generic_auth_error))
            }
            MyPurchasesEvent.Close -> {
                finish()
            }
        }
    }

    private fun setUpViewModelsObserver() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(mViewModel) {
                    eventFlow.collect { handleEvent(it) }
                }
            }
        }
    }


    /**
     * Leaves the screen instead of stepping back while on the review form
     */
    override fun onBackPressed() {
        mB.webview.apply {
            if (canGoBack()) {
                mB.webview.url?.also { url ->
                    if (url.contains("https://products.trustpilot.com/evaluate")) {
                        super.onBackPressed()
                    } else {
                        goBack()
                    }
                } ?: kotlin.run {
                    goBack()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        mB.webview.clearCache(true)
        mB.webview.clearFormData()
        mB.webview.clearHistory()
        mB.webview.clearSslPreferences()
        CookieManager.getInstance().setCookie(".shop.example", "source=app; path=/")

        mB.imageBackIcon.onClick { onBackPressed() }
        mB.title.setMarquee()
        mB.loadingView.hide()

        setUpViewModelsObserver()
    }

    companion object {
        fun start(context: FragmentActivity, requestCode: Int, url: String) {
            val intent = Intent(context, MyPurchasesReviewWebViewActivity::class.java)
            intent.putExtra("URL", url)
            ActivityCompat.startActivityForResult(context, intent, requestCode, null)
        }
    }
}
