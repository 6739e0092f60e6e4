/*
 * Shows web content in dialogs from a Fragment. showWebViewDialog hands off to
 * CookieWebViewDialog. openWebView builds an AlertDialog, sets cookies for baseUrl, turns on
 * JavaScript and DOM storage, and loads baseUrl plus path, keeping navigation in the same WebView
 * and showing a progress bar while pages load.
 */
package app.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.product.CookieWebViewDialog
import com.google.android.material.button.MaterialButton

/**
 * Shows [CookieWebViewDialog] for [url] with [cookie]
 */
@SuppressLint("SetJavaScriptEnabled")
fun Fragment.showWebViewDialog(url: String, cookie: String) {
    // This guard keeps the dialog from being shown through childFragmentManager when the fragment
    // is not attached.
    if (isAdded) {
        CookieWebViewDialog
            .create(url, cookie)
            .show(childFragmentManager, "DIALOG_WEB_VIEW")
    }
}

/**
 * Shows web view in a dialog
 */
@SuppressLint("SetJavaScriptEnabled")
fun Fragment.openWebView(
    baseUrl: String,
    cookieString: String?,
    path: String,
    semiFullScreen: Boolean,
) {
    // Dialog theme style resource, default theme otherwise
    val theme =
        if (semiFullScreen) 2132017476 else 0
    // show() runs before the view lookups because an AlertDialog's views exist only once its
    // content is created.
    val dialog = AlertDialog.Builder(requireContext(), theme)
        .setView(2131558530)
        .show()
    val progress = dialog.findViewById<ProgressBar>(R.id.progressBar)
    val wv = dialog.findViewById<WebView>(R.id.webView_dialog_webview)
    dialog.findViewById<MaterialButton>(R.id.closeButton)?.setOnClickListener {
        dialog.dismiss()
    }

    val window = dialog.window
    // The dialog resizes when the keyboard opens, so web form fields stay visible.
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    if (cookieString != null) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        cookieManager.setCookie(baseUrl, cookieString)
        cookieManager.setAcceptThirdPartyCookies(wv, true)
    }
    CookieManager.getInstance().setCookie(baseUrl, cookieString)
    wv?.apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            // Returning true after loading in the same view keeps link navigation inside the
            // dialog.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progress?.isVisible = true
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String) {
                progress?.isGone = true
                super.onPageFinished(view, url)
            }
        }
        loadUrl("$baseUrl$path")
    }
}
