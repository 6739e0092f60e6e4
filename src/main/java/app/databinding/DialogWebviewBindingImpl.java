/*
 * Binds the web-view dialog layout once, with a FrameLayout as its root. mapBindings uses a
 * view-id-to-slot table to find the root and four children, which go to the abstract parent. With
 * no variables, the only state is a dirty flag under the instance lock: markDirty and
 * invalidateAll set it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.views.KeyboardCompliantWebview;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class DialogWebviewBindingImpl extends DialogWebviewBinding {

    /**
     * Slot 0 is the root FrameLayout; the four children take slots 1 to 4.
     */
    private static final SparseIntArray VIEW_IDS;

    // view id -> index in the bindings array
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362790, 1);
        VIEW_IDS.put(2131361996, 2);
        VIEW_IDS.put(2131363040, 3);
        VIEW_IDS.put(2131363281, 4);
    }

    @NonNull
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public DialogWebviewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private DialogWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows VIEW_IDS: id 2131361996 maps to slot 2, the button, and slot 1 is the progress
        // bar.
        super(bindingComponent, root, 0, (MaterialButton) bindings[2], (ProgressBar) bindings[1], (MaterialTextView) bindings[3], (KeyboardCompliantWebview) bindings[4]);
        // The cast requires the layout's root to be a FrameLayout; the tag is then cleared before
        // setRootTag stores the binding.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because no variables exist to apply.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    public void markDirty() {
        synchronized(this) {
            // A nonzero value keeps hasPendingBindings true until executeBindings runs;
            // requestRebind is called outside the lock.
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
        // With 0 observable fields, no field change can require a rebind.
        return false;
    }
}
