/*
 * Binds a layout holding a root constraint layout, a recycler view and two text views to typed
 * fields, with one dirty flag as its only binding state. The public constructor gathers the views
 * through mapBindings into a four-slot array and passes them to the base class. markAllDirty and
 * invalidateAll set the flag and request a rebind, and executeBindings clears it. No variables or
 * observable fields are bound, so a rebind only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public class RecyclerBinding extends RecyclerBindingBase {

    // layout view ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array holds the root, so the views listed here fill slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363226, 1);
        sViewsWithIds.put(2131363142, 2);
        sViewsWithIds.put(2131362838, 3);
    }
    private long mDirtyFlags = -1L;

    @NonNull
    public final AppCompatImageButton button;

    @NonNull
    public final ConstraintLayout constraintLayout;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton button, ConstraintLayout constraintLayout, EpoxyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount, constraintLayout, recyclerView, null, null);
        this.button = button;
        this.constraintLayout = constraintLayout;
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

    public RecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-element array, with index 0 the root view and indices 1 to 3
        // the views found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound; slot 3 becomes the
        // recycler, slot 2 the subtitle and slot 1 the title.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.button = null;
        // constraintLayout refers to the same view as the base class's rootLayout.
        this.constraintLayout = this.rootLayout;
        this.rootLayout.setTag(null);
        // Clearing the layout's own tag and then tagging the root associates the root view with
        // this binding.
        setRootTag(root);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read and written under this binding's lock, so a rebind on another thread
        // sees the latest value.
        synchronized(this) {
                return mDirtyFlags != 0;
            }
    }

    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // With no variables declared, every id is reported as accepted.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
