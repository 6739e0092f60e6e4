/*
 * Concrete binding for the product option dialog. mapBindings fills a five-slot array with the
 * inflated root in slot 0 and the four ids from the static table in slots 1 to 4. The private
 * constructor casts those slots into the parent's view fields. With no variables, the dirty flag
 * only tracks whether a rebind is pending: markAllDirty and invalidateAll set it, and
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

public class DialogProductOptionBindingImpl extends DialogProductOptionBinding {

    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // headerLayout and textCancel have no id of their own here. headerLayout is the root in
        // slot 0, and textCancel is filled from slot 3, the titleView id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.subtitleView, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    // Dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The array size 5 must exceed the highest slot index, which is 4 for recyclerView.
     */
    public DialogProductOptionBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(
            bindingComponent,
            view,
            ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds)
        );
    }

    private DialogProductOptionBindingImpl(
        DataBindingComponent bindingComponent,
        View view,
        Object[] bindings) {
        // textCancel (the titleView view) and subtitleView come from slots 3 and 2, the reverse of their parameter
        // order.
        super(
            bindingComponent,
            view,
            0,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
            (com.airbnb.epoxy.EpoxyRecyclerView) bindings[4],
            (com.google.android.material.textview.MaterialTextView) bindings[3],
            (com.google.android.material.textview.MaterialTextView) bindings[2]
        );

        // headerLayout is the root, so this clears the root's layout tag before setRootTag stores
        // this binding on it.
        this.headerLayout.setTag(null);
        setRootTag(view);
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag completes the rebind.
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
        // Returns true for any variable id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes never request a rebind.
        return false;
    }
}
