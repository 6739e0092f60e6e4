/*
 * Holds the single ComposeView that a layout consists of, as a public final field set by the
 * subclass through this constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCategoryListingBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    protected FragmentCategoryListingBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }
}
