/*
 * newInstance puts the URL and a cookie string into the arguments. onViewCreated sets that cookie
 * for the base URL given by basePreferencesHelper.orDefault, then loads the page. The
 * WebChromeClient turns the page's file input into a GetMultipleContents launch, and the
 * launcher's result passes the picked URIs back through filePathCallback. onDestroyView answers
 * any request still open with null. A progress bar is visible from page start to page finish.
 */
package com.zaldedex.mydeal.features.productdetails

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import app.databinding.DialogWebviewBinding
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import com.zaldedex.mydeal.R
import javax.inject.Inject

/**
 * Full-screen web page (product help or the contact-seller form) that carries the app cookie and
 * lets the page attach files from the device.
 */
class DialogWebviewWithUpload : ProductDetailsHiltFragment() {
    private lateinit var viewBinding: DialogWebviewBinding

    @Inject
    lateinit var basePreferencesHelper: EnvironmentSettings

    /** The page's pending file request; answered once, with the picked files or null. */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a property so it exists before the fragment is created, as the result API
     * requires. A cancelled pick gives an empty list, which is passed on as an empty array.
     */
    private val pickFiles = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        filePathCallback?.onReceiveValue(uris.toTypedArray())
        // Cleared so the same request cannot be answered twice.
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the frameless full-screen theme applies
        // to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the plain view is inflated here; the binding is attached to it in onViewCreated.
        return inflater.inflate(R.layout.dialog_webview, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing values become empty strings, but requireArguments throws if no arguments were
        // set, so the fragment must be created through newInstance.
        val url = requireArguments().getString(ARG_URL).orEmpty()
        val cookieString = requireArguments().getString(ARG_COOKIE).orEmpty()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window resizes for the keyboard, so form fields on the page stay reachable.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        viewBinding = DialogWebviewBinding.inflate(view)

        CookieManager.getInstance().apply {
            acceptCookie()
            // Third-party cookies are accepted for this WebView only.
            setAcceptThirdPartyCookies(viewBinding.webView, true)
            // The cookie is set before loadUrl at the end of this method.
            setCookie(basePreferencesHelper.orDefault("https://www.shop.example"), cookieString)
        }

        viewBinding.button.setOnClickListener { dismiss() }
        viewBinding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // Shown on every page start, including redirects and links inside the page.
                    viewBinding.progressBar.visibility = View.VISIBLE
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    viewBinding.progressBar.visibility = View.GONE
                    super.onPageFinished(view, url)
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    callback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // A request still open is cancelled, as the page expects one answer each.
                    filePathCallback?.onReceiveValue(null)
                    // Kept until the picker returns or the view is destroyed.
                    filePathCallback = callback
                    val type = fileChooserParams?.acceptTypes?.firstOrNull { it.isNotBlank() } ?: "*/*"
                    pickFiles.launch(type)
                    // Returning true tells the WebView that this fragment will answer the
                    // callback.
                    return true
                }
            }
            loadUrl(url)
        }
    }

    override fun onDestroyView() {
        // Answers an open request with null so the page is not left waiting once the view is gone.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_COOKIE = "cookie"

        /**
         * Stores the URL and cookie under the keys that onViewCreated reads back.
         */
        fun newInstance(url: String, cookieString: String): DialogWebviewWithUpload =
            DialogWebviewWithUpload().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_COOKIE, cookieString)
                }
            }
    }
}
