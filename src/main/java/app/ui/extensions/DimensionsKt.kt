package app.ui.extensions

import android.content.Context

/**
 * Truncates toward zero: 10 at density 2.625 gives 26.25, which becomes 26.
 */
fun Int.toPx(context: Context) =
    (this * context.resources.displayMetrics.density).toInt()

/** The display's width in pixels. */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels
