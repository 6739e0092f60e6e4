/*
 * Binds a layout that is a single MaterialTextView. mapBindings returns one slot, the root, and
 * the constructor keeps it in a private field. The dirty flag is set by the constructor's
 * markAllDirty and by invalidateAll. It is cleared by executeBindings, which changes nothing on
 * screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public class ItemErrorBindingImpl extends ItemErrorBinding {

    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final MaterialTextView textView;

    /**
     * -1 counts as pending until markAllDirty narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public ItemErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, viewIdMap));
    }

    private ItemErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes no views upward, and the text view is assigned after the super call returns.
        super(bindingComponent, root, 0);
        textView = (MaterialTextView) bindings[0];
        textView.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after markAllDirty
            // or invalidateAll.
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
