/*
 * A WebViewClient that runs the normal page-finished handling, then passes the WebView to a lazily
 * created tag injector.
 */
package com.solraren.android.api

import android.webkit.WebView
import android.webkit.WebViewClient

@Deprecated("")
open class CsWebViewClient : WebViewClient() {
    private val tagInjector: CsWebViewTagInjector by lazy { CsWebViewTagInjector() }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        tagInjector.injectTag(view)
    }
}
