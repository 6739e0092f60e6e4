/*
 * Has no layout of its own; it opens an https URL in a custom tab and turns a later result URL
 * into an activity result. Callers launch it through LinkEdrResultContract. The contract turns the
 * result into a pair of success flag and optional error message, or null when the result is not
 * OK. The urlHandled flag ensures each delivered intent is acted on only once: onResume sets it
 * and onNewIntent clears it.
 */
package com.zaldedex.mydeal.features.edr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContract
import app.ui.extensions.openUrlInCustomTab

class EdrWebViewActivity : Activity() {

    internal object LinkEdrResultContract : ActivityResultContract<String, Pair<Boolean, String?>?>() {

        override fun createIntent(context: Context, url: String): Intent {
            return EdrWebViewActivity.createIntent(context, url, "Link Everyday Rewards card")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, String?>? {
            return when (resultCode) {
                // If the result is RESULT_OK but the intent is missing, this yields false paired
                // with null.
                RESULT_OK -> (intent?.getBooleanExtra("extra_link_success", false) ?: false) to intent?.getStringExtra("extra_error_message")
                else -> null
            }
        }
    }

    /**
     * This stops a return from the custom tab from reopening the same URL.
     */
    private var urlHandled = false

    private fun handleResultUrl(url: String) {

        // URLs are matched by substring, with success checked first. Any unmatched URL reports
        // RESULT_CANCELED.
        when {
            // success
            url.contains("/app-link/everydayrewards/link?result=success") -> {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("extra_link_success", true)
                })

            }

            // failure
            url.contains("/app-link/everydayrewards/link?result=failure&error=") -> {
                // The message comes from the result URL and falls back to "Error" when no error
                // parameter is present.
                val error = Uri.parse(url).getQueryParameter("error") ?: "Error"
                setResult(RESULT_OK, Intent().apply {
                    putExtra("extra_link_success", false)
                    putExtra("extra_error_message", error)
                })
                finish()
            }

            else -> setResult(RESULT_CANCELED)
        }
    }

    private fun openInBrowser(url: String?) {
        if (url == null) return
        openUrlInCustomTab(url)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The stored intent is replaced so that onResume reads the new URL.
        setIntent(intent)
        urlHandled = false
    }

    override fun onResume() {
        super.onResume()

        val url = intent.getStringExtra("URL")
        // If there is no URL and nothing has been handled yet, the activity finishes without
        // setting a result.
        if (urlHandled || url != null) {
            if (urlHandled.not()) {
                urlHandled = true
                // Trace: the first resume with an https URL opens the tab and stays. A later
                // resume with urlHandled true falls through to cancel. A non-https URL is handled
                // as a result and the activity finishes.
                if (URLUtil.isHttpsUrl(url)) {
                    openInBrowser(url)
                    return
                } else if (url != null) {
                    handleResultUrl(url)
                    finish()
                    return
                }
            }
        } else {
            // If there is no URL, just finish
            finish()
            return
        }

        // This is reached once the URL has already been handled, for example when the user returns
        // from the tab before any result URL arrives.
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {

        fun createIntent(context: Context, url: String, title: String) = Intent(context, EdrWebViewActivity::class.java).apply {
            putExtra("URL", url)
            putExtra("TITLE", title)
            // CLEAR_TOP together with SINGLE_TOP delivers a new URL to a running instance through
            // onNewIntent instead of starting another instance.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }
}
