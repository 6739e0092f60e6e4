/*
 * Binds a layout whose ConstraintLayout root and three id-mapped views are handed to the base
 * class, with no variables or observed fields. mapBindings fills four slots, the constructor
 * passes them on, clears the root's tag, registers the binding on the root and calls markDirty;
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public class FragmentOrderStatusBindingImpl extends FragmentOrderStatusBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 1 is cast to TextView, 2 to ImageView and 3 to EpoxyRecyclerView, so the views with
        // these ids must have those types.
        viewIdMap.put(R.id.toolbarTitle, 1);
        viewIdMap.put(R.id.toolbarCancel, 2);
        viewIdMap.put(R.id.epoxyRecyclerView, 3);
    }

    private long dirtyFlags = -1L;

    public FragmentOrderStatusBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                        .mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private FragmentOrderStatusBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (EpoxyRecyclerView) bindings[3]
                , (TextView) bindings[1]
        );
        // rootLayout is slot 0, the root itself, so this clears the tag mapBindings used to find
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Does the same as invalidateAll: sets the flag to 1 and schedules a rebind.
     */
    public void markDirty() {
        synchronized (this) {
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
