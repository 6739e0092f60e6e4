/*
 * Binds a layout whose root is the TabLayout itself. With no id map, mapBindings returns a
 * one-slot array holding only that root, which is passed up as tabLayout. As in the other bindings
 * here, the bind cycle is a single dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public class ItemProductSpecTabBindingImpl extends ItemProductSpecTabBinding {

    private static final SparseIntArray viewIdMap;

    static {
        // Null because no child views are looked up by id; only slot 0 is used.
        viewIdMap = null;
    }

    private long dirtyFlags;

    public ItemProductSpecTabBindingImpl(DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // A size of 1 leaves room for the root alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewIdMap));
    }

    private ItemProductSpecTabBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0
            , (TabLayout) bindings[0]
            );
        this.dirtyFlags = -1L;
        // The root is reached through the inherited tabLayout field, since this class keeps no
        // separate root field.
        this.tabLayout.setTag(null);

        setRootTag(root);
        // Sets the flag to 1 and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
