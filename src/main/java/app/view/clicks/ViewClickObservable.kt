/*
 * Turns a View's clicks into an Rx Observable of Unit. Subscribing installs a click listener that
 * also serves as the subscription's disposable. Disposing that listener removes it from the view.
 */
package app.view.clicks

import com.jakewharton.rxbinding3.internal.checkMainThread
import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class ViewClickObservable(private val view: View) : Observable<Unit>() {

  override fun subscribeActual(observer: Observer<in Unit>) {
    // When checkMainThread returns false, no listener is created or attached.
    if (checkMainThread(observer)) {
      val listener = ViewClickListener(view, observer)
      observer.onSubscribe(listener)
      // This replaces any listener already set, so an earlier subscriber stops receiving clicks.
      view.setOnClickListener(listener)
    }
  }

  private class ViewClickListener(
    private val view: View,
    private val observer: Observer<in Unit>
  ) : MainThreadDisposable(), View.OnClickListener {

    override fun onDispose() {
      view.setOnClickListener(null)
    }

    override fun onClick(v: View) {
      if (!isDisposed) observer.onNext(Unit)
    }
  }
}
