/*
 * Binds the item layout whose root is a FrameLayout. mapBindings fills a two-slot array: slot 0 is
 * the root and slot 1 is the view whose id is in VIEW_IDS. The constructor hands both to
 * ItemBnplBinding as frameLayout and imageView. The dirty flag is set at construction and by
 * markDirty or invalidateAll, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBnplBindingImpl extends ItemBnplBinding {

    private static final SparseIntArray VIEW_IDS;

    // view id -> index in the bindings array
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362564, 1);
    }

    /**
     * -1 sets every bit, so a bind is pending from the moment the object exists.
     */
    private long dirtyFlags = -1L;

    public ItemBnplBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: the root plus the one id in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private ItemBnplBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[1]);
        // Only the root's tag is cleared; slot 1 was found by id.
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

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and after each markDirty or
            // invalidateAll.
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
