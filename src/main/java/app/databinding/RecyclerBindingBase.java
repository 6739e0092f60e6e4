/*
 * Abstract binding base that keeps the root constraint layout, recycler view and two text views of
 * a layout and passes the component, root and local field count on to ViewDataBinding. The static
 * helpers bind an existing view through the default or a given component and cast the result to
 * this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textview.MaterialTextView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialTextView titleText;

    protected RecyclerBindingBase(Object bindingComponent, View root_, int localFieldCount, ConstraintLayout rootLayout, EpoxyRecyclerView recyclerView, MaterialTextView subtitleText, MaterialTextView titleText) {
        super(bindingComponent, root_, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public static RecyclerBindingBase inflate(@NonNull View view) {
        return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerBindingBase inflateWithComponent(@NonNull View view,
            Object component) {
        // bind returns the binding for that layout id, and the cast fails if it is not a
        // RecyclerBindingBase.
        return (RecyclerBindingBase)ViewDataBinding.bind(component, view, 2131558522);
    }
}
