package toolbar.rx

import androidx.appcompat.widget.Toolbar
import io.reactivex.Observable

/**
 *  Create an observable of [Unit] emitter when the toolbar navigation button is clicked.
 *
 * **Note:** A strong reference will be held to the given `Toolbar` until the Observable terminates.
 *
 * ```kotlin
 * toolbar.navigationClicks()
 *      .subscribe {
 *          // toolbar navigation button clicked
 *      }
 * ```
 */
internal fun Toolbar.navigationClicksInternal(): Observable<Unit> {
    // A fresh observable per call, but the toolbar keeps only one navigation listener.
    return ToolbarNavigationObservable(this)
}
