package app.view.clicks

import android.view.View
import rg.n_2

/**
 * Each call builds a new observable wrapping this view.
 */
internal fun View.toClickObservable(): n_2<Unit> = ViewClickObservable(this)
