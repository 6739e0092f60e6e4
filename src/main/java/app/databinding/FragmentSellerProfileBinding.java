/*
 * Holds the view references of a layout with a back button, a coordinator, an Epoxy list, a
 * divider, a search view and a title text. A subclass constructor hands each view in once, and
 * each is exposed as a public final field. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding before storing the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSellerProfileBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final com.airbnb.epoxy.EpoxyRecyclerView recyclerView;

    @NonNull
    public final View divider;
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;

    /**
     * Views are taken by position, so the casts a subclass applies to its bindings array must
     * match each parameter's type, or the call fails with a ClassCastException.
     */
    protected FragmentSellerProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageButton backButton
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
            , com.airbnb.epoxy.EpoxyRecyclerView recyclerView
            , View divider
            , androidx.appcompat.widget.SearchView searchView
            , com.google.android.material.textview.MaterialTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.searchView = searchView;
        this.titleText = titleText;
    }
}
