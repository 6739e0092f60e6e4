/*
 * Shows the About and Legal screen in Compose using the two link lists held by AboutViewModel.
 * Tapping a link records an analytics click and then opens that link's address in the account web
 * view.
 */
package com.zaldedex.mydeal.account.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.zaldedex.mydeal.account.AccountWebViewActivity

class AboutActivity : HiltAboutActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    private val viewModel by viewModels<AboutViewModel>()

    private fun openUrl(url: MyDealURL) {
        // The resolved title, lowercased, is sent as the link text; the web view gets the same
        // title without the lowercasing.
        viewModel.trackLinkClick(getString(url.titleRes).lowercase(), url.url)
        AccountWebViewActivity.start(this, url.url, getString(url.titleRes))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AboutScreen(
                aboutUrls = viewModel.primaryLinks,
                legalUrls = viewModel.secondaryLinks,
                onItemClick = { openUrl(it) },
                onBackClick = { finish() }
            )
        }

        // Runs on every onCreate, so the screen view is tracked again each time the activity is
        // recreated.
        viewModel.trackScreenView()
    }
}
