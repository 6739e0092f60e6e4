/*
 * A fixed binding. The constructor marks the one dirty bit and requests a rebind, executeBindings
 * only clears the mask, and hasPendingBindings stays true until then. There are no variables or
 * observed fields, so setVariable and onFieldChange always return false.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of custom_edittext: the layout binds no variables, so it only clears the root tag.
 */
public class CustomEdittextBindingImpl extends ViewDataBinding {

    /**
     * Starts with every bit set, so the binding counts as pending from the moment it is built.
     */
    private long dirtyFlags = -1L;

    public CustomEdittextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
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
            return dirtyFlags != 0L;
        }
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
