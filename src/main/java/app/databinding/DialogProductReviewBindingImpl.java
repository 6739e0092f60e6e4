/*
 * Binds the product-review layout once. mapBindings uses a view-id-to-slot table to find the root
 * and six children, which are handed to the abstract parent. The layout has no variables, so the
 * only state is a dirty flag guarded by the instance lock: markDirty and invalidateAll set it,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public class DialogProductReviewBindingImpl extends DialogProductReviewBinding {

    /**
     * Slot 0 is the root ConstraintLayout; the six mapped children take slots 1 to 6.
     */
    private static final SparseIntArray VIEW_IDS;

    // view id -> index in the bindings array
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363049, 1);
        VIEW_IDS.put(2131362807, 2);
        VIEW_IDS.put(2131363031, 3);
        VIEW_IDS.put(2131362523, 4);
        VIEW_IDS.put(2131363062, 5);
        VIEW_IDS.put(2131363027, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, which is nonzero, so pending work is reported before the first pass.
     */
    private long dirtyFlags = -1L;

    public DialogProductReviewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus six ids; the highest slot in VIEW_IDS is 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private DialogProductReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, id 2131363049 maps to slot 1,
        // which is passed as captionText, and slot 4 is passed as imageView.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[4], (AppCompatRatingBar) bindings[2], (MaterialTextView) bindings[6], (MaterialTextView) bindings[3], (MaterialTextView) bindings[1], (MaterialTextView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view after the root tag is cleared.
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        // There are no variables to copy into views, so this only marks the binding as clean.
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
            // Any nonzero value makes hasPendingBindings() return true until executeBindings() resets it to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses the same single bit as markDirty, because this binding tracks no other state.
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
        // No observable fields were registered (the count is 0), so no change triggers a rebind.
        return false;
    }
}
