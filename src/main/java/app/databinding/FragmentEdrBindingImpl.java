/*
 * Binds a layout with a CoordinatorLayout root plus four views found by id, and no variables or
 * observed fields. mapBindings fills a five-slot array from viewIdMap, the private constructor
 * hands slots 1 to 4 to the base class in its parameter order and keeps slot 0, then invalidateAll
 * marks it dirty; executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zaldedex.mydeal.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FragmentEdrBindingImpl extends FragmentEdrBinding {

    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slot numbers here must agree with the casts in the private constructor; slot 0 is left
        // for the root.
        viewIdMap.put(R.id.collapsingToolbar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.titleView, 3);
        viewIdMap.put(R.id.recyclerView, 4);
    }

    // views
    @NonNull
    private final CoordinatorLayout appBarLayout0;

    private long dirtyFlags;

    public FragmentEdrBindingImpl(DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private FragmentEdrBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Slots are passed in the base constructor's order, not by number: for example
        // recyclerView, at slot 4, comes second.
        super(bindingComponent, root, 0
            , (CollapsingToolbarLayout) bindings[1]
            , (EpoxyRecyclerView) bindings[4]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            );
        this.dirtyFlags = -1L;
        // The root must be a CoordinatorLayout or this cast throws.
        this.appBarLayout0 = (CoordinatorLayout) bindings[0];
        this.appBarLayout0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
