/*
 * Binds a layout whose FrameLayout root wraps a TextView. mapBindings returns slot 0 for the root
 * and slot 1 for the view listed in VIEW_IDS. The TextView goes to ItemDropdownPopupWhiteBinding,
 * while the root is kept in this class's private frameLayout field. The dirty flag is set at
 * construction, by markDirty and by invalidateAll, and executeBindings clears it with no view
 * updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDropdownPopupWhiteBindingImpl extends ItemDropdownPopupWhiteBinding {

    private static final SparseIntArray VIEW_IDS;

    // view id -> index in the bindings array
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363156, 1);
    }

    @NonNull
    private final FrameLayout frameLayout;

    /**
     * -1 until the constructor's markDirty sets it to 1; either value counts as pending.
     */
    private long dirtyFlags = -1L;

    public ItemDropdownPopupWhiteBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus the one id in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private ItemDropdownPopupWhiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the superclass, and slot 0 is assigned afterwards because the super call
        // must come first.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Returns true from construction until the first executeBindings, and after every markDirty or
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    public void markDirty() {
        // Any write here is seen by hasPendingBindings() through the shared lock.
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
