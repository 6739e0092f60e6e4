/*
 * Exposes the views of the dialog_product_option layout as non-null fields: header and content
 * layouts, an Epoxy recycler view and two text views. The static bind methods attach to a view
 * that is already inflated. The one-argument form passes DataBindingUtil's default component to
 * the two-argument form. That form asks ViewDataBinding to bind the view against
 * dialog_product_option and casts the result.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zaldedex.mydeal.account.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogProductOptionBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final MaterialTextView textCancel;

    @NonNull
    public final MaterialTextView subtitleView;

    /**
     * The subclass supplies each view already cast; localFieldCount is the number of observable
     * fields the base class watches.
     */
    protected DialogProductOptionBinding(
        final Object bindingComponent,
        final View view,
        final int localFieldCount,
        final ConstraintLayout headerLayout,
        final ConstraintLayout contentLayout,
        final EpoxyRecyclerView recyclerView,
        final MaterialTextView textCancel,
        final MaterialTextView subtitleView
    ) {
        super(bindingComponent, view, localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.textCancel = textCancel;
        this.subtitleView = subtitleView;
    }

    public static DialogProductOptionBinding bind(@NonNull View view) {
        // The default component is the one set through DataBindingUtil, and it is null if none was
        // set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogProductOptionBinding bind(@NonNull View view, Object component) {
        // The layout id tells ViewDataBinding which binding class to create for this view.
        return (DialogProductOptionBinding) ViewDataBinding.bind(component, view, R.layout.dialog_product_option);
    }
}
