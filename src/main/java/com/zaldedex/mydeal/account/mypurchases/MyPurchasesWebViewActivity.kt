/*
 * Shows the user's purchases page in a WebView and lets the page pick files and download
 * documents. onCreate wipes WebView storage, cookies and caches, sets one cookie, then subscribes
 * to the view model's events. Nothing loads until a LoadPage event arrives: it stores the headers,
 * configures the WebView and loads the page. Link taps go through WebClient, either back into the
 * WebView with the same headers or out to the view model. A download first passes a
 * storage-permission check, and its parameters are kept in fields so the permission callback can
 * resume it; a broadcast receiver reports when it completes.
 */
package com.zaldedex.mydeal.account.mypurchases

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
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
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zaldedex.module.common.ClickableTextHelper
import com.zaldedex.module.common.onClick
import com.zaldedex.mydeal.account.AccountURL
import com.zaldedex.mydeal.account.R
import app.account.binding.ActivityAccountWebviewBinding
import app.ui.extensions.showToast
import kotlinx.coroutines.rx2.asObservable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Screen that reacts to MyPurchasesEvent values from its view model and hosts the purchases
 * WebView.
 */
class MyPurchasesWebViewActivity :
    Hilt_MyPurchasesWebViewActivity<ActivityAccountWebviewBinding, MyPurchasesWebviewViewModel>() {

    /**
     * Set in onShowFileChooser before the picker starts, and read in onActivityResult, so a
     * chooser result can only be handled after a chooser was opened.
     */
    private lateinit var mFilePathCallback: ValueCallback<Array<Uri>>
    /**
     * Assigned only when a LoadPage event is handled; both download paths read it afterwards.
     */
    private lateinit var header: Map<String, String>
    /**
     * urlParams, contentDisposition and mimeType hold the last requested download, so
     * onRequestPermissionsResult can retry it after a grant; they stay empty until the first
     * download.
     */
    private var urlParams = ""
    private var contentDisposition = ""
    private var mimeType = ""

    companion object {
        /**
         * Matched in onActivityResult to tell file-chooser results apart from other results.
         */
        private const val FILE_CHOOSER_REQUEST_CODE = 100
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_webview
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun handleViewState(state: MyPurchasesEvent) {
        when (state) {
            is MyPurchasesEvent.ShowMessage -> {
                showToast(state.message)
            }
            is MyPurchasesEvent.ResultNavLink -> {
                // The caller gets the nav link back under "extra_navlink" with RESULT_OK, and this
                // screen closes.
                val intent = Intent()
                intent.putExtra("extra_navlink", state.navLink)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            is MyPurchasesEvent.LoadPage -> {
                // Kept so the download listener and the permission callback can send the same auth
                // headers as the page load.
                header = state.headers

                with(binding.webView) {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.databaseEnabled = true
                    settings.allowFileAccess = true
                    // WebClient receives the LoadPage event so it can reuse its headers for in-app
                    // links.
                    webViewClient = WebClient(state, this@MyPurchasesWebViewActivity)
                    webChromeClient = object : WebChromeClient() {
                        override fun onShowFileChooser(
                            webView: WebView,
                            filePathCallback: ValueCallback<Array<Uri>>,
                            fileChooserParams: FileChooserParams
                        ): Boolean {
                            // Returning true tells the WebView that this callback will be invoked
                            // later, from onActivityResult.
                            this@MyPurchasesWebViewActivity.mFilePathCallback = filePathCallback
                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            // Any file type is offered; fileChooserParams is not consulted.
                            intent.type = "*/*"
                            startActivityForResult(
                                intent,
                                FILE_CHOOSER_REQUEST_CODE
                            )
                            return true
                        }
                    }

                    // The launching intent must carry an AccountURL under "URL"; the cast throws
                    // otherwise. Its url path is appended to the fixed shop host.
                    val url = intent.getSerializableExtra("URL") as AccountURL
                    loadUrl("https://www.shop.example/${url.url}", state.headers)
                    // The lambda parameters shadow the fields, so they are copied into the fields
                    // before the permission check in case the download has to wait for a grant.
                    setDownloadListener { urlParams, _, contentDisposition, mimeType, _ ->
                        this@MyPurchasesWebViewActivity.urlParams = urlParams
                        this@MyPurchasesWebViewActivity.contentDisposition = contentDisposition
                        this@MyPurchasesWebViewActivity.mimeType = mimeType
                        checkPermissionAndDownload(
                            header,
                            urlParams,
                            contentDisposition,
                            mimeType
                        )
                    }
                }
            }
            // AuthError logs out through the view model but leaves this screen open; Close just
            // finishes it.
            MyPurchasesEvent.AuthError -> viewModel.forceLogOut()
            MyPurchasesEvent.Close -> finish()
        }
    }

    /**
     * Shows the loading overlay while a page loads, turns main-frame HTTP errors into toasts, and
     * routes link taps.
     */
    class WebClient(
        val state: MyPurchasesEvent,
        val activity: MyPurchasesWebViewActivity
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Hides constraintLayout once loading ends; onPageStarted shows it again for the next
            // page.
            activity.binding.constraintLayout.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            activity.binding.constraintLayout.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        /**
         * WebView reports HTTP errors for any resource, not only the main page, so only
         * main-frame errors trigger these toasts.
         */
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            if (request?.isForMainFrame != true) {
                super.onReceivedHttpError(view, request, errorResponse)
                return
            }
            // For example, a main-frame 401 logs out, shows generic_auth_error and closes the
            // screen, while a 404 or 500 only shows generic_error and the page stays.
            val statusCode = errorResponse?.statusCode
            when (statusCode) {
                401 -> {
                    activity.viewModel.forceLogOut()
                    activity.showToast(
                        activity.getString(R.string.generic_auth_error)
                    )
                    activity.finish()
                }
                else -> {
                    activity.showToast(activity.getString(R.string.generic_error))
                }
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // In-app links reload in this WebView with the LoadPage headers. That cast holds
            // because a WebClient is only built in the LoadPage branch. Other links go to the view
            // model. Returning true in both cases stops the WebView from navigating by itself.
            if (ClickableTextHelper.isInAppUrl(request?.url.toString())) {
                view?.loadUrl(request?.url.toString(), (state as MyPurchasesEvent.LoadPage).headers)
            } else {
                activity.viewModel.openUrl(request?.url.toString())
            }

            return true
        }
    }

    /**
     * Request code 1000 is the one onRequestPermissionsResult checks.
     */
    private fun requestStoragePermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            1000
        )
    }

    private fun observeViewModel() {
        // Converts the event flow to an Rx observable. Errors are only logged, which ends the
        // subscription; it is disposed with disposables.
        viewModel.eventFlow.asObservable()
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = {
                    Timber.d(it)
                },
                onNext = {
                    handleViewState(it)
                }
            ).addTo(disposables)
    }

    private fun checkPermissionAndDownload(
        headers: Map<String, String>,
        url: String,
        contentDisposition: String,
        mimeType: String
    ) {
        // Without the permission, a rationale dialog or a direct request is shown and the download
        // waits for onRequestPermissionsResult; with it, the download is queued at once.
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED -> {
                when {
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) -> {
                        // The dialog has only an OK button, which requests the permission again.
                        AlertDialog.Builder(this)
                            .setMessage("Permission to access your external storage is required to download invoice.")
                            .setTitle("Permission required")
                            .setPositiveButton("OK") { _, _ ->
                                requestStoragePermission()
                            }
                            .create()
                            .show()
                    }
                    else -> {
                        requestStoragePermission()
                    }
                }
            }
            else -> {
                enqueueDownload(headers, url, contentDisposition, mimeType)
            }
        }
    }

    private fun enqueueDownload(
        headers: Map<String, String>,
        url: String,
        contentDisposition: String,
        mimeType: String
    ) {
        // The WebView's cookies for this URL are copied onto the DownloadManager request, so the
        // download is sent with the same session as the page.
        val cookie = CookieManager.getInstance().getCookie(url)
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri).apply {
            // The title, and the file name in Downloads, are guessed from the URL, content
            // disposition and MIME type.
            setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType))
            // The auth token is sent only to in-app URLs, read from the "UserAuthorizationToken"
            // header and sent as "UserAuthorization".
            if (ClickableTextHelper.isInAppUrl(url)) {
                addRequestHeader("UserAuthorization", headers["UserAuthorizationToken"])
            }
            addRequestHeader("cookie", cookie)
            setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimeType)
            )
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimeType)
            )
            setMimeType(mimeType)
        }

        // enqueue returns the id that DownloadCompleteReceiver matches; the id is null if the
        // service lookup gives null.
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        val downloadID = downloadManager?.enqueue(request)

        Toast.makeText(
            applicationContext,
            getString(R.string.download_started),
            Toast.LENGTH_LONG
        ).show()

        // Registered on the application context with this download's id; the receiver unregisters
        // itself once that id completes.
        applicationContext.registerReceiver(
            DownloadCompleteReceiver(downloadID, this),
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick delivers null, telling the WebView that no file was chosen.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            mFilePathCallback.onReceiveValue(null)
        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            val uri = data?.data
            // The picked file may be absent; the callback still receives a one-element array.
            @Suppress("UNCHECKED_CAST")
            mFilePathCallback.onReceiveValue(arrayOf(uri) as Array<Uri>)
        }
    }

    override fun onBackPressed() {
        when {
            // Back first steps through the WebView's history and leaves the screen only when there
            // is none.
            binding.webView.canGoBack() ->
                binding.webView.goBack()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each opening starts without web storage, cookies, cache, form data, history or SSL
        // choices from earlier sessions.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        binding.webView.clearCache(true)
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        binding.webView.clearSslPreferences()
        // Runs after the wipe so this cookie is the one set, marking the shop domain's requests
        // with source=app.
        CookieManager.getInstance().setCookie(".shop.example", "source=app; path=/")

        // imageView acts as the toolbar back button and follows the same web-history rule.
        binding.imageView.onClick { onBackPressed() }

        val url = intent.getSerializableExtra("URL") as AccountURL
        // The title comes from the same AccountURL extra that LoadPage later uses for the page
        // path.
        binding.textView.text = getString(url.titleRes)

        // Subscribed last, so the binding is set up before any event touches the WebView.
        observeViewModel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1000 -> {
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                if (
                    grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // Resumes the download from the fields the download listener stored.
                    enqueueDownload(header, urlParams, contentDisposition, mimeType)
                } else {
                    showToast(
                        "Failed to download invoice."
                    )
                }
            }
        }
    }

    class DownloadCompleteReceiver(
        private val downloadId: Long?,
        private val activity: MyPurchasesWebViewActivity
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // DOWNLOAD_COMPLETE is broadcast for every download, so only this receiver's id is
            // handled; a null downloadId never matches.
            if (downloadId == intent?.extras?.getLong(DownloadManager.EXTRA_DOWNLOAD_ID)) {
                activity.applicationContext.unregisterReceiver(this)
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.download_completed),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
