package com.solraren.android.api

import android.webkit.WebView

/**
 * Adds the session-replay tag to a loaded page, so its web content is recorded with the session.
 * The tag comes from the replay server (the system property "solraren.url"); with none set the
 * page is left as it is.
 */
class CsWebViewTagInjector {
    fun injectTag(view: WebView?) {
        val base = System.getProperty("solraren.url") ?: return
        view?.evaluateJavascript(
            "(function(){if(document.getElementById('cs-tag'))return;var s=document.createElement('script');" +
                "s.id='cs-tag';s.src='" + base.trimEnd('/') + "/tag.js';document.head.appendChild(s);})()",
            null,
        )
    }
}
