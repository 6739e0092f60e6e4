package app.util

import android.view.View

/** Shows a view as unavailable: half transparent. */
fun View.dim() {
    alpha = 0.5f
}
