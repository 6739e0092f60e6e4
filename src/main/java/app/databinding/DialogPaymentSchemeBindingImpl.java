/*
 * Binds the payment-scheme layout once. ViewDataBinding.mapBindings looks up the root and five
 * child views through a view-id-to-slot table, and the views are passed to the abstract parent.
 * The layout has no variables, so the only state is a dirty flag. markDirty and invalidateAll set
 * it, and executeBindings clears it, always under the instance lock, so hasPendingBindings reads a
 * consistent value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogPaymentSchemeBindingImpl extends DialogPaymentSchemeBinding {

    /**
     * Slot 0 of the bindings array is the root; the five mapped children fill slots 1 to 5.
     */
    private static final SparseIntArray VIEW_IDS;

    // view id -> index in the bindings array
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362139, 1);
        VIEW_IDS.put(2131362451, 2);
        VIEW_IDS.put(2131362521, 3);
        VIEW_IDS.put(2131363283, 4);
        VIEW_IDS.put(2131362625, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts nonzero, so the binding reports pending work until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    public DialogPaymentSchemeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the root slot plus the five ids, since 5 is the highest slot in
        // VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private DialogPaymentSchemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow VIEW_IDS, not parameter order. For example, id 2131362625 maps to slot 5,
        // which becomes constraintLayout.
        super(bindingComponent, root, 0, (CardView) bindings[1], (LinearLayoutCompat) bindings[2], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[5], (WebView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Flags the binding so the first rebind pass runs executeBindings.
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so running the bindings only means marking them done.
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

    /**
     * Sets the flag under the same lock that executeBindings() and hasPendingBindings() use, then calls requestRebind() outside the lock.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Same value as markDirty: any nonzero value counts as pending.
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
        // The parent was given 0 observable fields, so no field change ever needs a rebind.
        return false;
    }
}
