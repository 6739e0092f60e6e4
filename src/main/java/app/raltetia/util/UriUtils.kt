/*
 * Extensions that build a time-suffixed name and open a URL, reporting the outcome through
 * callbacks.
 */
package app.raltetia.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

/**
 * For example, "font" becomes "font_" followed by the current nanoTime value.
 */
fun String.uniqueName(): String = "${this}_${System.nanoTime()}"

@SuppressLint("QueryPermissionsNeeded")
fun Context.openUrl(
    url: String,
    successCallback: (() -> Unit)?,
    errorCallback: (Throwable) -> Unit
) {
    // Any exception from starting the view intent, such as having no matching handler, goes to
    // errorCallback; successCallback runs only if startActivity returns.
    try {
        ContextCompat.startActivity(
            this,
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            null
        )

        successCallback?.invoke()
    } catch (e: Exception) {
        errorCallback(e)
    }
}
