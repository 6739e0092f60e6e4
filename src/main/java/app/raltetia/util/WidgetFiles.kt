/*
 * Resolves file names inside a rokt_widget folder under filesDir, creating that folder when it is
 * missing.
 */
package app.raltetia.util

import android.content.Context
import java.io.File

internal fun Context.getFile(name: String) = File(getWidgetDirectory(), name)

private fun Context.getWidgetDirectory() = File(filesDir, "rokt_widget").apply {
    mkdir()
}
