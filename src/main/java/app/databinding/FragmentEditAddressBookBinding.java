/*
 * Abstract data-binding class for the edit-address-book layout; ViewDataBinding keeps the root
 * view, and this class adds a typed reference to the layout's ComposeView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEditAddressBookBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor, so it names the same ComposeView for the binding's
     * whole life.
     */
    @NonNull
    public final ComposeView composeView;

    protected FragmentEditAddressBookBinding(Object component, final View rootView,
                                                                  int localFieldCount,
                                                                  ComposeView composeView) {
        super(component, rootView, localFieldCount);
        this.composeView = composeView;
    }
}
