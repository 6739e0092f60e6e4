/*
 * Binds a layout whose only view is a ComposeView acting as its root. mapBindings needs no id
 * table and fills a single slot, which goes to ComposeBaseBinding, whose composeView field this
 * class uses. With no variables, the only state is a dirty flag under the instance lock:
 * markAllDirty and invalidateAll set it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentAddressBookBindingImpl extends ComposeBaseBinding {

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    private long dirtyFlags = -1L;

    public FragmentAddressBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // One slot: index 0, the root.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, viewIdMap));
    }

    private FragmentAddressBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[0]);
        // composeView comes from ComposeBaseBinding and is the root itself, so its tag is cleared
        // before setRootTag stores the binding on it.
        composeView.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Compose content is not set through bindings, so this only marks the pass done.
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
            // Any nonzero value reports pending bindings until the next executeBindings.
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
        // No observable fields were registered, so this always reports no change.
        return false;
    }
}
