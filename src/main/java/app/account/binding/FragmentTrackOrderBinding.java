/*
 * Keeps final references to a fragment layout's ComposeView and root ConstraintLayout.
 * FragmentTrackOrderBindingImpl maps the views, then calls this constructor, which sets up
 * ViewDataBinding before storing both.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Same view pair as FragmentMyPurchasesBinding, a ComposeView with a ConstraintLayout root, held as
 * a separate type.
 */
public abstract class FragmentTrackOrderBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    protected FragmentTrackOrderBinding(
        final Object bindingComponent,
        final View view,
        final int localFieldCount,
        final ComposeView composeView,
        final ConstraintLayout constraintLayout
    ) {
        super(bindingComponent, view, localFieldCount);
        // composeView arrives from binding slot 1 and constraintLayout from slot 0, the reverse of
        // their parameter order.
        this.composeView = composeView;
        this.constraintLayout = constraintLayout;
    }

}
