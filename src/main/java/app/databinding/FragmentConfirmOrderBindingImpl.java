/*
 * Binds a layout with a ConstraintLayout root, a ComposeView and a LinearLayout, with no variables
 * or observed fields. mapBindings fills a three-slot array, and the private constructor hands
 * slots 1 and 2 to the base class, keeps slot 0 as the root and marks the binding dirty;
 * executeBindings then only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentConfirmOrderBindingImpl extends FragmentConfirmOrderBinding {

    @NonNull
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;

    // View id -> index in the bindings array
    static {
        // The constructor casts slot 1 to ComposeView and slot 2 to LinearLayout, so the views
        // carrying these ids must be of those types.
        viewIdMap.put(2131362198, 1);
        viewIdMap.put(2131362254, 2);
    }

    private long dirtyFlags = -1L;

    public FragmentConfirmOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, viewIdMap));
    }

    private FragmentConfirmOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[1], (LinearLayout) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag mapBindings used to locate the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * After construction dirtyFlags is 1, so this returns true until executeBindings sets it to 0;
     * invalidateAll makes it true again.
     */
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
