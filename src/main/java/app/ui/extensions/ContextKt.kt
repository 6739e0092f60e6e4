/*
 * Context helpers for notification status, dp/px conversion, hiding the keyboard and opening web
 * links. Both link openers try a dedicated browser route first, then a generic ACTION_VIEW intent,
 * and show the openLinkErrorMessage toast only when that fails too.
 */
package app.ui.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import resources.ids.message.R

fun Context.isNotificationsEnabled(): Boolean {
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

/**
 * At density 2.0, 16dp gives 32px; pxToDp divides by the same density to reverse it.
 */
fun Context.dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

fun Context.pxToDp(px: Float): Float = px / resources.displayMetrics.density

fun Context.hideSoftKeyboard(view: View) {
    val keyboard = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    keyboard.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.isBrowserAvailable(showError: Boolean = true): Boolean {
    val intent = Intent(Intent.ACTION_VIEW).also {
        // A bare https URI stands for any web link, so a null resolution means no app opens web
        // URLs; showError only affects the toast, never the return value.
        it.data = "https://".toUri()
    }
    val componentName = intent.resolveActivity(packageManager)

    if (showError && componentName == null) {
        Toast.makeText(
            this,
            getString(R.string.openLinkErrorMessage),
            Toast.LENGTH_SHORT
        )
            .show()
    }
    return componentName != null
}

fun Context.openUrlInChrome(url: String) {
    try {
        // If no app takes this scheme, startActivity throws ActivityNotFoundException and the
        // catch opens the url with a generic view intent.
        val uri = "googlechrome://navigate?url=$url"
        val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (exception: ActivityNotFoundException) {
        val intent = Intent(Intent.ACTION_VIEW).also { it.data = url.toUri() }
        // runCatching turns a failed fallback into the error toast rather than a crash.
        runCatching { startActivity(intent) }
            .onFailure {
                Toast.makeText(
                    this,
                    getString(R.string.openLinkErrorMessage),
                    Toast.LENGTH_SHORT
                ).show()
            }
    }
}

fun Context.openUrlInCustomTab(url: String) {
    try {
        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
        // With the package pinned, launchUrl throws when that package is absent, and the broad
        // catch retries with any app that can view the url.
        customTabsIntent.intent.setPackage("com.android.chrome")
        customTabsIntent.launchUrl(this, Uri.parse(url))
    } catch (e: Exception) {
        val intent = Intent(Intent.ACTION_VIEW).also { it.data = url.toUri() }
        runCatching { startActivity(intent) }
            .onFailure {
                Toast.makeText(
                    this,
                    getString(R.string.openLinkErrorMessage),
                    Toast.LENGTH_SHORT
                ).show()
            }
    }
}
