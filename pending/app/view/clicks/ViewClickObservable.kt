package app.view.clicks

import preconditions.checkObserverThread
import android.view.View
import rg.n_2
import rg.p_2
import sg.a_2

internal class ViewClickObservable(private val view: View) : n_2<Unit>() {

  override fun U(observer: p_2<in Unit>) {
    // When the thread check fails, no listener is attached.
    if (checkObserverThread(observer)) {
      val listener = ViewClickListener(view, observer)
      observer.b(listener)
      // This replaces any click listener already set on the view.
      view.setOnClickListener(listener)
    }
  }

  private class ViewClickListener(
    private val view: View,
    private val observer: p_2<in Unit>
  ) : a_2(), View.OnClickListener {

    override fun a() {
      view.setOnClickListener(null)
    }

    override fun onClick(v: View) {
      if (!f()) observer.c(Unit)
    }
  }
}
