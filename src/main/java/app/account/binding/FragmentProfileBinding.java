/*
 * Stores the single ComposeView of a fragment layout. FragmentProfileBindingImpl reads it from
 * slot 0 of mapBindings and passes 0 for localFieldCount, and this constructor keeps it after
 * ViewDataBinding's setup.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Single-view binding where the ComposeView is itself the layout root.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    protected FragmentProfileBinding(
        final Object bindingComponent,
        final View view,
        final int localFieldCount,
        final ComposeView composeView
    ) {
        super(bindingComponent, view, localFieldCount);
        this.composeView = composeView;
    }
}
