/*
 * Shows a URL in a full-screen dialog whose WebView has the shared cookie store loaded with a
 * caller-supplied cookie string. create stores the URL and cookie in the fragment arguments, and
 * onCreate picks a frameless full-screen style. onViewCreated then binds the layout, resets the
 * cookies and sets the new ones, configures the WebView and only then loads the URL, so the first
 * request already carries the cookies. ProgressWebViewClient shows the progress bar while a page
 * loads, and downloads go to an external app before the dialog closes.
 */
package app.product

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.R
import app.databinding.DialogWebviewBinding
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import javax.inject.Inject

class CookieWebViewDialog : InjectableFragment() {
    /**
     * Assigned in onViewCreated, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: DialogWebviewBinding

    // Kept in the arguments, so a dialog the system recreates (rotation, process restore) has them too.
    private val url get() = requireArguments().getString("url").orEmpty()
    /**
     * A missing key yields an empty string rather than null.
     */
    private val cookieString get() = requireArguments().getString("cookie").orEmpty()

    /**
     * Read in onViewCreated, so it must be populated before the view is created.
     */
    @Inject
    lateinit var basePreferencesHelper: EnvironmentSettings

    companion object {
        fun create(url: String, cookieString: String): CookieWebViewDialog {
            // Build instances this way so that url and cookie survive recreation through the
            // arguments.
            return CookieWebViewDialog().also { it.arguments = bundleOf("url" to url, "cookie" to cookieString) }
        }
    }

    /**
     * Holds the binding so page start and finish can toggle the progress bar.
     */
    class ProgressWebViewClient(private val binding: DialogWebviewBinding) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            binding.progressBar.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding.progressBar.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Defers to the default, which returns false, so links load inside this WebView.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame plus a full-screen, title-less theme makes the dialog cover the screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_webview, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        viewBinding = DialogWebviewBinding.inflate(view)
        // The whole cookie store is cleared and flushed before this dialog's cookie is set.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        CookieManager.getInstance().acceptCookie()
        CookieManager.getInstance().setCookie(".shop.example", cookieString)
        CookieManager.getInstance().setAcceptThirdPartyCookies(viewBinding.webView, true)
        CookieManager.getInstance().setCookie(".shop.example", cookieString)
        // Resizes the window when the keyboard opens so that focused page fields stay visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Also sets the cookie for the address that orDefault returns on the injected settings,
        // with the shop URL passed as its argument.
        CookieManager.getInstance().setCookie(basePreferencesHelper.orDefault("https://www.shop.example"), cookieString)

        viewBinding.apply {
            button.setOnClickListener{ dismiss() }

            webView.apply {
                // Forces the WebView to fill its parent.
                matchWebViewHeight(this)

                // Downloads are handed to an external app, then the dialog closes
                setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    startActivity(i)

                    // Posted on the WebView, so dismiss runs on the main thread 200 ms after the
                    // external app is started.
                    postDelayed({
                        dismiss()
                    }, 200)
                }

                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowFileAccess = true
                }

                // Set before loadUrl so that the first page's start already shows the progress
                // bar.
                webViewClient = ProgressWebViewClient(viewBinding)
                // Qualified because inside webView.apply a bare url would resolve to WebView.url.
                loadUrl(this@CookieWebViewDialog.url)
            }
        }
    }

    private fun matchWebViewHeight(webView: WebView) {
        // Assumes a FrameLayout parent; any other parent makes this cast throw ClassCastException.
        val params = webView.layoutParams as FrameLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        webView.requestLayout()
    }
}
