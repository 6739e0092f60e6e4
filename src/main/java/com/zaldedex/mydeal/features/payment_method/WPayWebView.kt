/*
 * Hosts a card entry form in a WebView and relays its state to the app. loadSecureForm stores the
 * session id and loads the form page. The WebViewClient swaps in an error view with a retry button
 * when loading fails or a blank page loads. The JavaScript bridge posts validity, height and vault
 * results into LiveData, so observers receive them on the main thread. validateFields and
 * submitVaultCard run script in the page, and tearDown resets the form and drops the bridge.
 */
package com.zaldedex.mydeal.features.payment_method

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zaldedex.module.common.show
import com.zaldedex.mydeal.R
import java.net.HttpURLConnection
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.ui.extensions.hideKeyboard

class WPayWebView(context: Context) : SecureFieldsCreditCardWebView(context) {

    /**
     * Called with true for retries the page triggers (a 401 or landing on the auth host) and with
     * false when the user taps Retry; when it is null, a tap just reloads.
     */
    var retryClickListener: ((isAutomatic: Boolean) -> Unit)? = null

    private val mutableVaultCardInfo: MutableLiveData<VaultCardInfo> = MutableLiveData()
    val vaultCardInfoLiveData: LiveData<VaultCardInfo> = mutableVaultCardInfo

    // scale form height based on font scale
    override var formHeightDefault: Int = (141 + ((context.resources.configuration.fontScale - 1) / 0.15 * 5)).toInt()

    /**
     * The error view is inflated once and reused; displayErrorView swaps it in place of all other
     * children.
     */
    private val errorView: View = inflateErrorView(context)

    init {
        this.settings.javaScriptEnabled = true
        this.settings.useWideViewPort = true
        this.settings.domStorageEnabled = true

        this.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // formHeightDefault is 141 at font scale 1.0; at 1.3 it is 141 + 0.3 / 0.15 * 5 =
                // 151 after toInt. Every finished page, error pages included, resets the height to
                // this value.
                formHeightLiveData.postValue(formHeightDefault)
                // An empty session id loads about:blank, so this branch is how a missing session
                // ends in the error view.
                if ("about:blank" == url) {
                    displayErrorView()
                } else {
                    val host = url?.let { it.toHttpUrlOrNull()?.host }
                    if ("auth.shop.example" == host) {
                        retryClickListener?.invoke(true)
                    }
                }
                show()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                displayErrorView()
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                // request a retry when the session is rejected (401)
                if (errorResponse?.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    retryClickListener?.invoke(true)
                }
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
                when (event?.keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        // dismiss keyboard when 'Done' is clicked
                        view?.hideKeyboard()
                        view?.clearFocus()
                    }
                    else -> {
                        super.onUnhandledKeyEvent(view, event)
                    }
                }
            }

            // Returning true cancels the navigation, so a redirect to the auth host is not
            // followed; other hosts get the default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val host = request?.url?.host
                return if ("auth.shop.example" == host) {
                    // block navigation to the auth host
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        this.isHorizontalScrollBarEnabled = false
        // The page calls into the bridge by this name.
        this.addJavascriptInterface(JavascriptBridge(), "android_javascript_obj")
    }

    @SuppressLint("InflateParams")
    private fun inflateErrorView(context: Context): View {
        val errorView = View.inflate(context, R.layout.my_deal_error_view, null)

        errorView.findViewById<Button>(R.id.btnRetry).setOnClickListener {
            onRetryClicked(errorView)
        }

        return errorView
    }

    private fun onRetryClicked(errorView: View) {
        // Clears the error view first so the WebView's own content shows again after the retry.
        removeAllViews()

        // Invoking the listener returns Unit, so the elvis falls through to reload only when no
        // listener is set.
        retryClickListener?.invoke(false) ?: this.reload()
    }

    private fun displayErrorView() {
        removeAllViews()
        addView(errorView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun updateFieldsValid(isValid: String?) {
        // toBoolean gives true only for the text "true", ignoring case; the script result arrives
        // as JSON text, so false, null or undefined all become false.
        fieldsValidLiveData.postValue(isValid.toBoolean())
    }

    override fun tearDown() {
        // reset runs first, clearing form data and detaching the view, before the bridge is
        // removed.
        this.reset()
        this.removeJavascriptInterface("android_javascript_obj")
    }

    override fun reset() {
        super.reset()
        // The view is also detached from its parent, because addView throws when a child already
        // has a parent and the view may be attached elsewhere later.
        this.clearFormData()

        (parent as? ViewGroup)?.removeView(this)
    }

    fun validateFields() {
        // The three flags are globals defined by the form page, and the combined result comes back
        // as JSON text.
        this.evaluateJavascript("isWPayCardNumberValid && isWPayExpiryDateValid && isWPaySecurityCodeValid;") { isValid ->
            updateFieldsValid(isValid)
        }
    }

    fun loadSecureForm(sessionId: String, additionalHttpHeaders: Map<String, String>) {
        // Stored before loading so the page can read it through getSessionId; it is also exposed
        // as secureFieldCode.
        this.secureCode = sessionId

        // Cookies and cache are cleared on every load, before the new cookies are set, so nothing
        // from an earlier session carries over.
        CookieManager.getInstance().removeAllCookies(null)
        this.clearCache(true)

        val cookieManager = CookieManager.getInstance()

        cookieManager.setCookie("https://www.shop.example", "source=app")
        cookieManager.setCookie("https://www.shop.example", "path=/")

        if (sessionId.isEmpty()) {
            loadUrl("about:blank")
        } else {
            // For session id abc the loaded URL ends in
            // checkoutSessionId=abc&clientType=AndroidApp; String.format inserts the id as given.
            val url = "https://www.shop.example/app/wpay/secure-form?checkoutSessionId=%s&clientType=AndroidApp"
            loadUrl(String.format(url, sessionId), additionalHttpHeaders)
        }
    }

    fun submitVaultCard() {
        // The outcome arrives later through vaultCardCallback, not through an evaluateJavascript
        // callback.
        this.evaluateJavascript("vaultCard();", null)
    }

    /**
     * Bridge methods are called on a WebView background thread, so they use postValue and post
     * rather than setting values or running script directly.
     */
    private inner class JavascriptBridge {
        @JavascriptInterface
        fun blurCallback(allFieldsValid: Boolean, formHeight: Int) {
            fieldsValidLiveData.postValue(allFieldsValid)

            val currentHeight = formHeightLiveData.value
            // Only a changed height is posted: with a current value of 141, a callback of 180
            // posts and a callback of 141 does nothing; a null value means nothing has been set
            // yet.
            if (currentHeight == null || formHeight != currentHeight) {
                formHeightLiveData.postValue(formHeight)
            }
        }

        @JavascriptInterface
        fun heightChangeCallback(formHeight: Int) {
            val currentHeight = formHeightLiveData.value
            if (currentHeight == null || formHeight != currentHeight) {
                formHeightLiveData.postValue(formHeight)
            }

            // validate on every height change callback
            post { validateFields() }
        }

        @JavascriptInterface
        fun getSessionId(): String? {
            return secureCode
        }

        @JavascriptInterface
        fun vaultCardCallback(isSuccess: Boolean, statusCode: Int, errorMessage: String?) {
            // Wraps the page's vault outcome, passing statusCode and errorMessage through
            // unchanged.
            mutableVaultCardInfo.postValue(VaultCardInfo(isSuccess, statusCode, errorMessage))
        }
    }

    data class VaultCardInfo(
        val isSuccess: Boolean,
        val statusCode: Int,
        val errorMessage: String?
    )

    override val secureFieldCode: String?
        get() = this.secureCode

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Back clears focus, and returning false lets the key still reach the input method so the
        // keyboard closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus()
        }
        return false
    }

    companion object
}
