/*
 * Binds a layout whose LinearLayoutCompat root holds two MaterialTextViews. mapBindings fills
 * three slots: slot 0 is the root, and slots 1 and 2 are the views whose ids are listed in
 * VIEW_IDS. The two text views go to ItemEmptySearchBinding and the root is kept privately. A
 * single dirty flag is the only binding state: it is set at construction and by markDirty or
 * invalidateAll, and executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public class ItemEmptySearchBindingImpl extends ItemEmptySearchBinding {

    private static final SparseIntArray VIEW_IDS;

    // view id -> index in the bindings array
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363234, 1);
        VIEW_IDS.put(2131363230, 2);
    }

    @NonNull
    private final LinearLayoutCompat linearLayout;

    /**
     * -1 counts as pending until markDirty sets it to 1.
     */
    private long dirtyFlags = -1L;

    public ItemEmptySearchBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two ids in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private ItemEmptySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1, so the superclass parameter order decides which text
        // view each field gets. Both casts are MaterialTextView, so swapping them would compile
        // and silently exchange the two fields.
        super(bindingComponent, root, 0, (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
        this.linearLayout = (LinearLayoutCompat) bindings[0];
        // The root's tag is cleared after it has been mapped into slot 0.
        this.linearLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    public void markDirty() {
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
