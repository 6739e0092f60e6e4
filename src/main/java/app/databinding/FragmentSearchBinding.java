package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one ComposeView reference, set once by the constructor. FragmentSearchBindingImpl passes the
 * layout's root.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.compose.ui.platform.ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }
}
