package com.solraren.android.api

import Rg.c_2
import android.webkit.WebView
import android.webkit.WebViewClient

@c_2
open class CsWebViewClient : WebViewClient() {
    private val tagInjector: CsWebViewTagInjector by lazy { CsWebViewTagInjector() }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The tag is injected only once the page has finished loading.
        tagInjector.injectTag(view)
    }
}
