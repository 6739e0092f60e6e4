/*
 * Turns toolbar navigation clicks into an Observable of Unit. Each subscription installs a
 * listener that also serves as the observer's disposable. Clicks are emitted until disposal, and
 * disposal removes the toolbar's navigation listener.
 */
package toolbar.rx

import android.view.View
import androidx.appcompat.widget.Toolbar
import io.reactivex.Observable
import io.reactivex.Observer
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.android.MainThreadDisposable

internal class ToolbarNavigationObservable(private val toolbar: Toolbar) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // Off the main thread, checkMainThread signals the observer itself, so subscribing stops
        // here without installing a listener.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = ToolbarNavigationListener(toolbar, observer)
        // The disposable is handed over before the listener is installed, so the observer holds it
        // before any click can arrive.
        observer.onSubscribe(listener)
        // A toolbar keeps only one navigation listener, so this replaces whatever listener was set
        // before.
        toolbar.setNavigationOnClickListener(listener)
    }

    private class ToolbarNavigationListener constructor(
        private val toolbar: Toolbar,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        /**
         * MainThreadDisposable invokes this on the main thread, which view changes require.
         */
        override fun onDispose() {
            toolbar.setNavigationOnClickListener(null)
        }

        override fun onClick(view: View) {
            // Clicks are forwarded only while not disposed.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
