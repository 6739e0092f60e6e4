/*
 * Holds the ComposeView that FragmentShopByCategoryBindingImpl casts from the inflated layout's
 * root slot, fixed once in the constructor and passed on with the other arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentShopByCategoryBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    protected FragmentShopByCategoryBinding(Object bindingComponent, View root_, int localFieldCount, ComposeView composeView) {
        super(bindingComponent, root_, localFieldCount);
        this.composeView = composeView;
    }
}
