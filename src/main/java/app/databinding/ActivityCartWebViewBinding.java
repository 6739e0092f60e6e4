/*
 * Holds typed references to the four views of a layout with a header row, an icon, a container and
 * a web view. A subclass finds the views and passes them in; the constructor hands the root and
 * field count to ViewDataBinding, then keeps each view in a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCartWebViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat header;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.webkit.WebView webView;

    protected ActivityCartWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.LinearLayoutCompat header
            , androidx.appcompat.widget.AppCompatImageView icon
            , androidx.constraintlayout.widget.ConstraintLayout container
            , android.webkit.WebView webView
    ) {
        // _localFieldCount is how many observable fields the base class tracks.
        // ActivityCartWebViewBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // The views are set once here and are final, so callers read them directly with no further
        // lookups.
        this.header = header;
        this.icon = icon;
        this.container = container;
        this.webView = webView;
    }
}
