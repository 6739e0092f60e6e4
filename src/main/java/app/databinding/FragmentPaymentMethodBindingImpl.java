/*
 * Binds a layout with a CoordinatorLayout root, a ConstraintLayout, an optional included layout
 * and four id-mapped views, with no variables or observed fields. mapBindings fills seven slots,
 * the constructor passes slots 3 to 6 to the base class, keeps 0 to 2 itself, binds the include
 * through ViewPairBinding and calls markDirty; executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentPaymentMethodBindingImpl extends FragmentPaymentMethodBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids map to slots 3 to 6 only; slots 0, 1 and 2 are not listed here and are left to
        // mapBindings to fill from tagged views.
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.recyclerView, 4);
        viewIdMap.put(R.id.frame, 5);
        viewIdMap.put(R.id.button, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * May be null: it is bound only when slot 2 holds a view.
     */
    private final ViewPairBinding includedLayout;

    private long dirtyFlags = -1L;

    public FragmentPaymentMethodBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                        .mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private FragmentPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.widget.FrameLayout) bindings[5]
                , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[4]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
        );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        // Slot 1 must be a ConstraintLayout; its tag is cleared like the root's.
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.includedLayout = bindings[2] != null ? ViewPairBinding
                .bind((View) bindings[2]) : null;
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Same effect as invalidateAll; the constructor calls it last, after every field is assigned.
     */
    public void markDirty() {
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
