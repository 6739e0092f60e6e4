/*
 * Inflates a layout with no data variables, made of a constraint layout root holding an image
 * button and an Epoxy recycler view. mapBindings collects the views into an array that the private
 * constructor passes to the parent class. A single dirty flag records whether a rebind is pending:
 * markDirty sets it and requests a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public class RecyclerBindingImpl extends RecyclerBinding {

    private static final SparseIntArray VIEW_IDS;

    // view id -> index in the bindings array
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131361996, 1);
        VIEW_IDS.put(2131362817, 2);
    }

    /**
     * Starts at -1 so every bit reads as dirty until the first executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public RecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 holds the root at index 0 plus the two mapped views at indexes 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private RecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[1], (ConstraintLayout) bindings[0], (EpoxyRecyclerView) bindings[2]);
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a binding pass only resets the pending state.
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
            // The flag is set before requestRebind, so hasPendingBindings already reports true
            // when the rebind is scheduled.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
