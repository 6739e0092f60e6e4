/*
 * Shows a purchases page in a WebView and turns the view model's events into screen actions, for a
 * caller that started it for a result. After onCreate wipes stored web data, events collected from
 * the view model drive the screen. LoadPage configures the WebView, loads the URL passed in the
 * intent with the event's headers, and hooks up file picking and downloads. The other events show
 * messages, log out, close, or return a navigation link. Downloads go through DownloadManager and
 * first ask for storage permission on Android 9 and below; the download's details are kept in
 * fields so the permission callback can resume it.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onClick
import com.zaldedex.module.common.show
import com.zaldedex.mydeal.account.R
import com.zaldedex.mydeal.account.mypurchases.MyPurchasesEvent
import com.zaldedex.mydeal.account.mypurchases.MyPurchasesWebviewViewModel

import app.ui.extensions.showToast
import app.account.binding.ActivityAccountWebviewBinding

import dagger.hilt.android.AndroidEntryPoint

import java.net.HttpURLConnection
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyPurchasesNativeWebViewActivity :
    Hilt_MyPurchasesNativeWebViewActivity<ActivityAccountWebviewBinding, MyPurchasesWebviewViewModel>() {

    /**
     * Holds the page's pending file-input callback between onShowFileChooser and the picker
     * result; null until the page first opens a chooser.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? =
        null

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires. On RESULT_OK with a data URI, that single URI is passed to the page as a
     * one-element array.
     */
    private val fileChooserLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data?.data != null) {
                result.data?.data?.let {
                    val uris = arrayOf(it)
                    fileCallback?.onReceiveValue(uris)
                }
            } else {
                // Cancelled or nothing picked: the page's file input must still get an answer.
                fileCallback?.onReceiveValue(null)
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_account_webview

    /**
     * The lint suppression covers enabling JavaScript in the LoadPage branch.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun handleState(event: MyPurchasesEvent) {
        when (event) {
            is MyPurchasesEvent.ShowMessage -> {
                showToast(event.message)
            }

            is MyPurchasesEvent.ResultNavLink -> {
                // Hands the navigation link back through the result of start(), which launched
                // this screen for a result, then closes.
                val intent = Intent()
                intent.putExtra("extra_navlink", event.navLink)
                setResult(Activity.RESULT_OK, intent)
                this@MyPurchasesNativeWebViewActivity.finish()
            }

            is MyPurchasesEvent.LoadPage -> {
                // Assigned before the download listener is attached below, so the lateinit header
                // is already set whenever a download starts and when the permission callback
                // reuses it.
                header = event.headers

                with(binding.webView) {
                    with(settings) {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        databaseEnabled = true
                        allowFileAccess = true
                    }
                    // The client keeps this LoadPage event so it can reattach the same headers to
                    // each navigation it intercepts.
                    webViewClient = InvoiceWebViewClient(event, this@MyPurchasesNativeWebViewActivity)

                    webChromeClient =
                        object : WebChromeClient() {
                            // Returning true tells the WebView that the app will answer
                            // filePathCallback; fileChooserLauncher gives the answer. Any file
                            // type is offered and fileChooserParams is not consulted.
                            override fun onShowFileChooser(
                                webView: WebView,
                                filePathCallback: ValueCallback<Array<Uri>>,
                                fileChooserParams: FileChooserParams
                            ): Boolean {
                                fileCallback = filePathCallback
                                val intent = Intent(Intent.ACTION_GET_CONTENT)
                                intent.type = "*/*" // Accept all types
                                fileChooserLauncher.launch(intent)
                                return true
                            }
                        }
                    // The URL comes from the extra that start() puts in the intent. Without it
                    // nothing is loaded, but the download listener is still attached.
                    val url = this@MyPurchasesNativeWebViewActivity.intent.getStringExtra("URL")
                    url?.let { this.loadUrl(it, event.headers) }

                    // Downloads triggered by the page are routed to onDownloadStart.
                    setDownloadListener {
                            url, userAgent, contentDisposition, mimeType, contentLength ->
                        onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength)
                    }
                }
            }

            MyPurchasesEvent.AuthError -> {
                viewModel.forceLogOut()
                showToast(getString(R.string.generic_auth_error)
                )
            }

            MyPurchasesEvent.Close -> finish()
        }
    }

    /**
     * Details of the last download, kept so onRequestPermissionsResult can resume it after the
     * permission dialog returns.
     */
    private var url: String = ""
    private var contentDisposition: String = ""
    private var mimeType: String = ""

    private fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long
    ) {
        // Saved before branching, because on the permission path the download may only continue
        // later in onRequestPermissionsResult.
        this.url = url
        this.contentDisposition = contentDisposition
        this.mimeType = mimeType
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // Below Android 10, need WRITE_EXTERNAL_STORAGE
            checkPermissionThenDownload(
                header,
                url,
                contentDisposition,
                mimeType
            )
        } else {
            // Android 10+ can just use enqueueDownload() with setDestinationInExternalPublicDir()
            enqueueDownload(header, this.url, contentDisposition, mimeType)
        }
    }

    /**
     * 10023 is the request code matched in onRequestPermissionsResult, so the two must stay equal.
     */
    private fun requestStoragePermission() {
        ActivityCompat.requestPermissions(
            this@MyPurchasesNativeWebViewActivity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            10023
        )
    }

    /**
     * Collects events only while the activity is at least STARTED. Collection is cancelled on stop
     * and restarted on the next start, so handleState does not run while the activity is stopped.
     */
    private fun observeViewModels() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    handleState(event)
                }
            }
        }
    }

    /**
     * With permission granted, it downloads at once. Otherwise it asks for permission, first
     * showing an explanatory dialog when the system says a rationale is due. The download then
     * continues or is dropped in onRequestPermissionsResult.
     */
    private fun checkPermissionThenDownload(
        headers: Map<String, String>,
        url: String,
        contentDisposition: String,
        mimeType: String
    ) {
        if (ContextCompat.checkSelfPermission(
                this@MyPurchasesNativeWebViewActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this@MyPurchasesNativeWebViewActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // On this path the permission request is made only from the dialog's OK button.
                val builder = AlertDialog.Builder(this@MyPurchasesNativeWebViewActivity)
                builder.setMessage("Permission to access your external storage is required to download invoice.")
                    .setTitle("Permission required")
                builder.setPositiveButton("OK") { _, _ ->
                    requestStoragePermission()
                }
                val dialog = builder.create()
                dialog.show()
            } else {
                requestStoragePermission()
            }
        } else {
            enqueueDownload(headers, url, contentDisposition, mimeType)
        }
    }

    private fun enqueueDownload(
        headers: Map<String, String>,
        url: String,
        contentDisposition: String,
        mimeType: String
    ) {
        // DownloadManager fetches the file itself, so the WebView's cookies for the URL and the
        // token from the LoadPage headers are copied onto its request. The file name is guessed
        // from the URL, Content-Disposition and MIME type. For example, a URL ending
        // /files/inv.pdf with no disposition gives inv.pdf, while a disposition of attachment;
        // filename="a.pdf" gives a.pdf.
        val cookies = CookieManager.getInstance().getCookie(url)
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType))
            .addRequestHeader("UserAuthorization", headers["UserAuthorizationToken"])
            .addRequestHeader("cookie", cookies)
            .setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimeType)
            )
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimeType)
            )
            .setMimeType(mimeType)

        // Enqueueing returns at once; the download continues in the system service after this
        // activity finishes below.
        val downloadManager =
            getSystemService(DOWNLOAD_SERVICE) as DownloadManager?
        downloadManager?.enqueue(request)
        // Uses the application context, so the toast is still shown after finish() ends the
        // activity.
        Toast.makeText(
            applicationContext,
            getString(R.string.downloading_invoice),
            Toast.LENGTH_LONG
        )
            .show()
        finish()
    }

    /**
     * Back first walks the WebView's own history and leaves the screen only when there is no
     * earlier page; the image button set in onCreate also calls this.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Delete stored WebView data.
        WebStorage.getInstance().deleteAllData() // local storage for JS
        CookieManager.getInstance().removeAllCookies(null) // cookies
        CookieManager.getInstance().flush() // save changes
        // Cache, form data, history and remembered SSL decisions are cleared too, so nothing from
        // an earlier visit carries into this one.
        binding.webView.clearCache(true)
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        binding.webView.clearSslPreferences()

        CookieManager.getInstance().setCookie(
            ".shop.example",
            "source=app; path=/"
        )

        binding.imageView.onClick { onBackPressed() }
        binding.textView.hide()
        // The loading overlay stays up until InvoiceWebViewClient hides it when a page finishes.
        binding.constraintLayout.show()
        // Started last, once the views are prepared; no page loads until a LoadPage event arrives.
        observeViewModels()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles only the request made by requestStoragePermission. A grant resumes the download
        // saved in the fields; a denial, or an empty result from a cancelled request, shows a
        // message and closes the screen.
        if (requestCode == 10023) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                enqueueDownload(header, url, contentDisposition, mimeType)
            } else {
                showToast("Failed to download invoice.")
                finish()
            }
        }
    }

    /**
     * Set from the LoadPage event and read by the download paths, which run only after that event
     * has attached the download listener.
     */
    private lateinit var header: Map<String, String>

    companion object {
        // Opens the screen for a result with the page URL in the URL extra; the caller gets
        // extra_navlink back when a ResultNavLink event arrives.
        fun start(context: FragmentActivity, requestCode: Int, url: String) {
            val intent =
                Intent(context, MyPurchasesNativeWebViewActivity::class.java)
                    .putExtra(
                        "URL",
                        url
                    )
            ActivityCompat.startActivityForResult(context, intent, requestCode, null)
        }
    }
    /**
     * Created only in the LoadPage branch, which is why shouldOverrideUrlLoading can cast event to
     * LoadPage.
     */
    private class InvoiceWebViewClient(
        private val event: MyPurchasesEvent,
        private val activity: MyPurchasesNativeWebViewActivity
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            activity.binding.constraintLayout.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The loading overlay is shown at the start of each page and hidden again in
            // onPageFinished.
            activity.binding.constraintLayout.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            val status = errorResponse?.statusCode
            // A 401 on any resource the page loads asks the view model to refresh the token; the
            // page itself is not reloaded here.
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                activity.viewModel.refreshToken()
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Every navigation is taken over and reloaded with the LoadPage headers, so followed
            // links carry the same headers as the first load. Returning true stops the WebView's
            // own load of the request.
            view?.loadUrl(
                request?.url.toString(),
                (event as MyPurchasesEvent.LoadPage).headers
            )
            return true
        }
    }
}
