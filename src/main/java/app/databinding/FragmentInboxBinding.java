/*
 * Holds final references to nine views of one inbox layout, so callers reach each view through a
 * field. FragmentInboxBindingImpl finds the views by id into a slot array and passes them to the
 * constructor here in its parameter order. Each field is assigned once and then only read. No
 * observable data is tracked, so the only state is these references plus what ViewDataBinding
 * keeps.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Base for a layout with a toolbar, pull-to-refresh, an Epoxy list, three text views and a submit
 * button.
 */
public abstract class FragmentInboxBinding extends ViewDataBinding {

    /**
     * Filled from slot 6 of the array FragmentInboxBindingImpl builds. The field order here does
     * not follow the slot order.
     */
    @NonNull
    public final MaterialButton submitButton;
    /**
     * Slot 7, an inner layout. The binding's root is the CoordinatorLayout that
     * FragmentInboxBindingImpl keeps privately.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Slot 3, the second ConstraintLayout. Only argument position tells it apart from rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    /**
     * Takes nine views after localFieldCount. rootLayout and contentLayout share a type, as do the
     * three TextViews, so swapping arguments still compiles. Callers must keep this order.
     */
    protected FragmentInboxBinding(Object component, final View rootView,
                                                                  int localFieldCount,
                                                                  MaterialButton submitButton,
                                                                  ConstraintLayout rootLayout,
                                                                  SwipeRefreshLayout swipeRefresh,
                                                                  ConstraintLayout contentLayout,
                                                                  EpoxyRecyclerView recyclerView,
                                                                  MaterialToolbar toolbar,
                                                                  TextView titleText,
                                                                  TextView subtitleText,
                                                                  TextView footerText) {
        // FragmentInboxBindingImpl passes 0 here because it observes no fields.
        super(component, rootView, localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.swipeRefresh = swipeRefresh;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
