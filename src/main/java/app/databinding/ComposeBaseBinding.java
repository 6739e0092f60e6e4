/*
 * Abstract data-binding base that holds one non-null ComposeView alongside the standard
 * ViewDataBinding state that subclasses set up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBaseBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    protected ComposeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Callers read this field directly; it is assigned once here and never reassigned.
        this.composeView = composeView;
    }
}
