/*
 * Exposes a ComposeView and a LinearLayout from one layout as final fields, set once by the
 * protected constructor; the implementation subclass supplies both views in that parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentConfirmOrderBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final LinearLayout contentLayout;

    protected FragmentConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.contentLayout = contentLayout;
    }
}
