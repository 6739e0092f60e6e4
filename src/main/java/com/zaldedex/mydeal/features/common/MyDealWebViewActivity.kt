/*
 * Opens a web page full-screen in Compose. start packs the URL and an auth-header flag into the
 * intent. onCreate reads them back, sets a cookie and passes both to MyDealWebViewScreen, whose
 * back action finishes the activity.
 */
package com.zaldedex.mydeal.features.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyDealWebViewActivity : Hilt_MyDealWebViewActivity() {

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_AUTH_HEADER_REQUIRED = "extra_auth_header_required"

        fun start(context: Context, url: String, isAuthHeaderRequired: Boolean = false) {
            val intent = Intent(context, MyDealWebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_AUTH_HEADER_REQUIRED, isAuthHeaderRequired)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent, so the cookie is already stored when the screen begins loading
        // the page.
        CookieManager.getInstance().setCookie("https://www.shop.example", "source=app; path=/")
        val url = intent.getStringExtra(EXTRA_URL)
        val isAuthHeaderRequired = intent.getBooleanExtra(EXTRA_AUTH_HEADER_REQUIRED, false)
        setContent {
            // A missing URL extra leaves the content empty instead of failing.
            url?.let {
                MyDealWebViewScreen(
                    url = it,
                    useAuthToken = isAuthHeaderRequired,
                    onBackClick = { finish() },
                )
            }
        }
    }
}
