/*
 * Reads its url, title and flags from intent extras that the companion's createIntent writes, so
 * the EXTRA keys tie both sides together. onCreate resolves the url against the site address,
 * decides whether the page is authenticated and hands everything to AccountWebViewScreen. The
 * screen reports its token through onTokenAcquired, and the download listener reads that token
 * from accessToken when a file is fetched.
 */
package com.zaldedex.mydeal.account

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import androidx.activity.compose.setContent
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import com.zaldedex.mydeal.account.webview.AccountWebViewScreen

/**
 * The site's account pages (wallet, payment methods, password, help) in a web view. A relative url
 * is taken under the site's address; the token goes only to pages on the site's own host.
 */
class AccountWebViewActivity : AccountWebViewActivityBase() {

    /**
     * Reading this lateinit property before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: EnvironmentSettings

    /**
     * Stays empty until the screen reports a token, and while it is empty downloads carry no token
     * header.
     */
    private var accessToken: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        // siteUrl is both the base for relative urls and the host that decides where the token may
        // go.
        val siteUrl = viewModelFactory.orDefault(SITE_URL)
        val url = extras.getString(EXTRA_URL).orEmpty().let {
            if (URLUtil.isNetworkUrl(it)) it else "$siteUrl/${it.trimStart('/')}"
        }
        val isOwnHost = Uri.parse(url).host.equals(Uri.parse(siteUrl).host, ignoreCase = true)
        // Both the caller's flag and the site's own host are needed, so an external url opened
        // with the flag set loads unauthenticated.
        val isAuthenticated = extras.getBoolean(EXTRA_AUTHENTICATED) && isOwnHost

        setContent {
            // Extras a caller leaves out fall back to defaults: showTitle true, isReviewPage
            // false, title null.
            AccountWebViewScreen(
                url = url,
                title = extras.getString(EXTRA_TITLE),
                showTitle = extras.getBoolean(EXTRA_SHOW_TITLE, true),
                isReviewPage = extras.getBoolean(EXTRA_REVIEW_PAGE),
                isAuthenticated = isAuthenticated,
                onBackClick = { finish() },
                onTokenAcquired = { accessToken = it },
                downloadListener = downloadListener(siteUrl),
                webChromeClient = WebChromeClient(),
            )
        }
    }

    /**
     * Invoices and vouchers go to Downloads; the token rides along only to the site's own host.
     */
    private fun downloadListener(siteUrl: String) = DownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
        val request = DownloadManager.Request(Uri.parse(url))
            .addRequestHeader("User-Agent", userAgent)
            .setMimeType(mimeType)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimeType)
            )
        // Both checks are needed: accessToken is empty until the screen reports a token, and the
        // host is taken from the download url, which may differ from the page's.
        if (accessToken.isNotEmpty() && Uri.parse(url).host.equals(Uri.parse(siteUrl).host, ignoreCase = true)) {
            request.addRequestHeader("UserAuthorizationToken", accessToken)
        }
        (getSystemService(DOWNLOAD_SERVICE) as DownloadManager?)?.enqueue(request)
    }

    companion object {
        private const val SITE_URL = "https://www.shop.example"
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_SHOW_TITLE = "extra_show_title"
        private const val EXTRA_AUTHENTICATED = "extra_authenticated"
        private const val EXTRA_REVIEW_PAGE = "extra_review_page"

        /**
         * Account pages always open authenticated, not as review pages, with the title shown and
         * taken from the AccountURL's string resource.
         */
        fun createIntent(context: Context, accountUrl: AccountURL): Intent =
            createIntent(context, accountUrl.url, context.getString(accountUrl.titleRes), true, false, true)

        fun start(context: Context, accountUrl: AccountURL) {
            context.startActivity(createIntent(context, accountUrl))
        }

        fun start(context: Context, url: String, title: String, isAuthenticated: Boolean = false) {
            context.startActivity(createIntent(context, url, title, isAuthenticated, false, true))
        }

        fun open(context: Context, url: String, title: String, isAuthenticated: Boolean, isReviewPage: Boolean) {
            context.startActivity(createIntent(context, url, title, isAuthenticated, isReviewPage, true))
        }

        fun openWithTitle(
            context: Context,
            url: String,
            title: String,
            isAuthenticated: Boolean,
            isReviewPage: Boolean,
            showTitle: Boolean,
            pageTitle: String,
        ) {
            // An empty title falls back to pageTitle, e.g. title "" with pageTitle "Help" gives
            // "Help".
            context.startActivity(
                createIntent(context, url, title.ifEmpty { pageTitle }, isAuthenticated, isReviewPage, showTitle)
            )
        }

        /**
         * Every public entry point ends here, so all extras the activity reads are written in one
         * place.
         */
        private fun createIntent(
            context: Context,
            url: String,
            title: String,
            isAuthenticated: Boolean,
            isReviewPage: Boolean,
            showTitle: Boolean,
        ): Intent = Intent(context, AccountWebViewActivity::class.java)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_AUTHENTICATED, isAuthenticated)
            .putExtra(EXTRA_REVIEW_PAGE, isReviewPage)
            .putExtra(EXTRA_SHOW_TITLE, showTitle)
    }
}
