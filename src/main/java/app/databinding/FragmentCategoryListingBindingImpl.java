/*
 * Binds a layout made of a single root ComposeView. mapBindings needs no id table and fills one
 * slot, which becomes the parent's composeView. With no variables, the only state is a dirty flag
 * under the instance lock: markAllDirty and invalidateAll set it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentCategoryListingBindingImpl extends FragmentCategoryListingBinding {

    /**
     * No table is needed, because the root is the only bound view.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    private long dirtyFlags = -1L;

    /**
     * The slot count of 1 holds just the root ComposeView.
     */
    public FragmentCategoryListingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, viewIdMap));
    }

    private FragmentCategoryListingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is both the root and the composeView field, so one cast serves both.
        super(bindingComponent, root, 0, (ComposeView) bindings[0]);
        composeView.setTag(null);
        setRootTag(root);
        // Ensures the first rebind pass runs after construction.
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables to apply, a pass only resets the flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Same bit as markAllDirty; this binding tracks nothing finer.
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
        // The field count of 0 means no observable ever calls back here with a change.
        return false;
    }
}
