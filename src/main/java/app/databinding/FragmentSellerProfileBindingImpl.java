/*
 * Binds a coordinator-rooted layout plus five more views located by id, passing typed references
 * to the base class; no variables or observable fields are bound. mapBindings fills a six-slot
 * array. The private constructor casts each slot to its field type, tags the root and marks the
 * binding dirty. The resulting rebind pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSellerProfileBindingImpl extends FragmentSellerProfileBinding {

    // layout view ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a view id in the layout with its slot in the bindings array. Slot 0 is
        // kept for the root, so these indexes run from 1 to 5, matching the count of 6 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361992, 1);
        sViewsWithIds.put(2131362858, 2);
        sViewsWithIds.put(2131362855, 3);
        sViewsWithIds.put(2131363071, 4);
        sViewsWithIds.put(2131362814, 5);
    }
    private long mDirtyFlags = -1L;

    public FragmentSellerProfileBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentSellerProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides each field. For example, the view mapped to index 3 is cast to plain
        // View and becomes divider, while index 0, the root, becomes coordinator. A view of
        // another type at any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.coordinator.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
