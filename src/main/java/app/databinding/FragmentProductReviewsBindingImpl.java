/*
 * Wraps an inflated layout whose root is a ComposeView and stores that view in the base class
 * field. It tracks one pending-binding flag under the instance lock. The public constructor has
 * mapBindings fill a one-slot array. The private one casts that slot, records this binding on the
 * root and marks it dirty, which schedules a pass that only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentProductReviewsBindingImpl extends FragmentProductReviewsBinding {

    /**
     * No lookups by id. The single slot holds the root, which is the ComposeView.
     */
    private static final SparseIntArray viewIdMap = null;

    /**
     * Starts with every bit set, so the binding reports pending work until a pass resets it. The
     * constructor narrows it to 1 at once through markDirty.
     */
    private long dirtyFlags = -1L;

    public FragmentProductReviewsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                        .mapBindings(bindingComponent, root, 1, null, viewIdMap));
    }

    private FragmentProductReviewsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.compose.ui.platform.ComposeView) bindings[0]
        );
        // Clears the tag mapBindings used to find the root, freeing it for other use.
        this.composeView.setTag(null);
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
        // Nothing to bind. Only the pending flags are cleared.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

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
        // No observable fields are registered, since the count passed up is 0, so no field change
        // ever triggers a rebind.
        return false;
    }
}
