package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton button;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton button, ConstraintLayout constraintLayout, EpoxyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Binds a view that is already inflated instead of inflating a new one. The view must be the
     * root of the layout whose id is passed below.
     */
    public static RecyclerBinding inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerBinding inflate(@NonNull View view, Object component) {
        // The cast relies on bind returning this binding type for that layout id.
        return (RecyclerBinding)bind(component, view, 2131558527);
    }
}
