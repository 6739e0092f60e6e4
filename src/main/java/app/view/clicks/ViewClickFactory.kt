/*
 * Wraps a View in an Observable that emits Unit on each click.
 */
package app.view.clicks

import android.view.View
import io.reactivex.Observable

internal fun View.toClickObservable(): Observable<Unit> = ViewClickObservable(this)
