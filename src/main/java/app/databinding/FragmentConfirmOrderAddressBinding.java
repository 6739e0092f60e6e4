/*
 * Gives callers the layout's one ComposeView through a final field, which the protected
 * constructor sets once after handing the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentConfirmOrderAddressBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    protected FragmentConfirmOrderAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }
}
