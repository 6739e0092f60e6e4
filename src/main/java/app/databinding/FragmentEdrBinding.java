/*
 * Exposes four views of one layout, a collapsing toolbar, an Epoxy list, a toolbar and a title
 * text, as final fields that the protected constructor sets once from its arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentEdrBinding extends ViewDataBinding {

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;

    protected FragmentEdrBinding(Object component, final View rootView,
                                                                int localFieldCount,
                                                                CollapsingToolbarLayout collapsingToolbar,
                                                                EpoxyRecyclerView recyclerView,
                                                                Toolbar toolbar,
                                                                TextView titleView) {
        super(component, rootView, localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
