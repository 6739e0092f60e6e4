/*
 * Exposes a button, a frame, an Epoxy list and a toolbar from one layout as final fields assigned
 * once by the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPaymentMethodBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final com.airbnb.epoxy.EpoxyRecyclerView recyclerView;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * Each view parameter has a distinct type, so reordering them fails to compile; the subclass
     * casts its binding slots to these types before calling. Arguments are stored as given, with
     * no null check.
     */
    protected FragmentPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton button
            , android.widget.FrameLayout frame
            , com.airbnb.epoxy.EpoxyRecyclerView recyclerView
            , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        // _localFieldCount is how many observable fields the base class tracks.
        // FragmentPaymentMethodBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.frame = frame;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
