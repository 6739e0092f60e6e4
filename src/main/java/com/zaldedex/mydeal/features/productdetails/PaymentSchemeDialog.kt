/*
 * Shows a dialog with a payment-scheme web page in a Compose web view screen. newInstance stores
 * the URL in the arguments bundle. onCreateView first sets a "source=app" cookie for the base
 * domain. It then reads the URL back, resolves it if it is not https, and passes it to
 * MyDealWebViewScreen, whose back action dismisses the dialog.
 */
package com.zaldedex.mydeal.features.productdetails

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.zaldedex.mydeal.features.common.MyDealWebViewScreen
import javax.inject.Inject
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault

class PaymentSchemeDialog : ProductDetailsHiltDialogFragment() {

    /**
     * Injected before onCreateView runs. Both the cookie domain and the base for relative URLs
     * come from it.
     */
    @Inject lateinit var basePreferencesHelper: EnvironmentSettings

    companion object {
        fun newInstance(url: String): PaymentSchemeDialog =
            PaymentSchemeDialog().apply {
                // The "extra_url" key must match the one read in onCreateView, or the dialog shows
                // nothing.
                arguments = bundleOf(
                    "extra_url" to url
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val cookieManager = CookieManager.getInstance()
        val cookie = "source=app"
        val path = "path=/"
        val domain = basePreferencesHelper.orDefault("https://www.store.example")
        // Set before the content is composed, so the page's requests for that domain can carry
        // source=app with path /.
        cookieManager.setCookie(domain, "$cookie; $path")

        val url = arguments?.getString("extra_url")

        return ComposeView(requireContext()).apply {
            setContent {
                // With no URL argument the ComposeView stays empty.
                if (url != null) {
                    // Relative paths are resolved against the base URL.
                    val menuUrl = if (URLUtil.isHttpsUrl(url)) {
                        url
                    } else {
                        Uri.withAppendedPath(
                            Uri.parse(basePreferencesHelper.orDefault("https://www.store.example")),
                            url
                        ).toString()
                    }

                    MyDealWebViewScreen(
                        url = menuUrl,
                        onBackClick = {
                            dismiss()
                        },
                        painter = rememberVectorPainter(Icons.Default.Close)
                    )
                }
            }
        }
    }
}
