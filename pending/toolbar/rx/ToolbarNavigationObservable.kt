package toolbar.rx

import android.view.View
import androidx.appcompat.widget.Toolbar
import rg.n_2
import rg.p_2
import sg.a_2

internal class ToolbarNavigationObservable(private val toolbar: Toolbar) : n_2<Unit>() {

    override fun U(observer: p_2<in Unit>) {
        // Nothing is attached to the toolbar unless this check passes.
        if (!Xc.a_2.a(observer)) {
            return
        }
        val listener = ToolbarNavigationListener(toolbar, observer)
        observer.b(listener)
        // Replaces any earlier navigation listener, so only the latest subscriber gets clicks.
        toolbar.setNavigationOnClickListener(listener)
    }

    private class ToolbarNavigationListener constructor(
        private val toolbar: Toolbar,
        private val observer: p_2<in Unit>
    ) : a_2(), View.OnClickListener {

        override fun a() {
            // Clears the listener even if a later subscription has replaced it.
            toolbar.setNavigationOnClickListener(null)
        }

        override fun onClick(view: View) {
            // Clicks are forwarded only while f() returns false.
            if (!f()) {
                observer.c(Unit)
            }
        }
    }
}
