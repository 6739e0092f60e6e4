/*
 * Binds a track-order fragment layout made of a ComposeView inside a ConstraintLayout root.
 * mapBindings places the root in slot 0 and the composeView id in slot 1 of a two-slot array. The
 * private constructor hands them to the parent with the ComposeView first. With no variables, a
 * single dirty flag marks a pending rebind: markAllDirty and invalidateAll set it, and
 * executeBindings clears it.
 */
package app.account.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.account.R;

public class FragmentTrackOrderBindingImpl extends FragmentTrackOrderBinding {

    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root always takes slot 0, so only the ComposeView id is listed.
        sViewsWithIds.put(R.id.composeView, 1);
    }

    // Dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The array size 2 covers slot 0 for the root and slot 1 for the ComposeView.
     */
    public FragmentTrackOrderBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(
            bindingComponent,
            view,
            ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds)
        );
    }

    private FragmentTrackOrderBindingImpl(
        DataBindingComponent bindingComponent,
        View view,
        Object[] bindings) {
        // The parent expects the ComposeView before the ConstraintLayout, so slot 1 is passed
        // before slot 0.
        super(
            bindingComponent,
            view,
            0,
            (androidx.compose.ui.platform.ComposeView) bindings[1],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );

        // constraintLayout is the root; its layout tag is cleared before setRootTag attaches this
        // binding to it.
        this.constraintLayout.setTag(null);
        setRootTag(view);
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the rebind only resets the flag.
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
            // Any non-zero value makes hasPendingBindings return true until the scheduled rebind
            // runs.
            mDirtyFlags = 0x1L;
        }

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
        // Returns true for any id without keeping the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
}
