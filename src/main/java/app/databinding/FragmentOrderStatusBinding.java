/*
 * Exposes a ConstraintLayout, an image, an Epoxy list and a title text of one layout as final
 * fields, set once by the protected constructor from its arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class FragmentOrderStatusBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    /**
     * The subclass passes its root view as rootLayout and the view with id toolbarTitle as
     * titleView; since all four types differ, reordering arguments does not compile.
     */
    protected FragmentOrderStatusBinding(Object component, final View rootView,
                                                                int localFieldCount,
                                                                ConstraintLayout rootLayout,
                                                                ImageView imageView,
                                                                EpoxyRecyclerView recyclerView,
                                                                TextView titleView) {
        super(component, rootView, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
