/*
 * Binds a profile fragment layout whose only view is a root ComposeView. With no ids to look up,
 * mapBindings returns a one-slot array holding the root. The private constructor casts that slot
 * and passes it to the parent as composeView. The binding keeps no variables; its dirty flag only
 * marks a pending rebind, which markAllDirty and invalidateAll set and executeBindings clears.
 */
package app.account.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    // No views with ids besides the root
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // A null table means mapBindings records only the root view.
        sViewsWithIds = null;
    }

    // Dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The array size 1 holds just the root in slot 0.
     */
    public FragmentProfileBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(
            bindingComponent,
            view,
            ViewDataBinding.mapBindings(bindingComponent, view, 1, null, sViewsWithIds)
        );
    }

    private FragmentProfileBindingImpl(
        DataBindingComponent bindingComponent,
        View view,
        Object[] bindings) {
        super(
            bindingComponent,
            view,
            0,
            (androidx.compose.ui.platform.ComposeView) bindings[0]
        );

        // The ComposeView is the root, so its layout tag is cleared and setRootTag then stores
        // this binding on it.
        this.composeView.setTag(null);
        setRootTag(view);
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        // Asks the base class to schedule executeBindings rather than running it now.
        requestRebind();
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
        // Returns true for any variable id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes are ignored.
        return false;
    }
}
