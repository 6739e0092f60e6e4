/*
 * Binds a layout with a CoordinatorLayout root and nine views found by id, with no variables or
 * observed fields. viewIdMap assigns each id a slot in the ten-slot array from mapBindings, the
 * private constructor passes nine slots to the base class and keeps slot 0 as the root, and
 * invalidateAll marks the binding dirty; executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zaldedex.mydeal.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public class FragmentInboxBindingImpl extends FragmentInboxBinding {

    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 to 9 must match the casts in the private constructor, for example submitButton
        // at 6 is cast to MaterialButton and listRecyclerView at 9 to EpoxyRecyclerView; slot 0 is
        // kept for the root.
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.swipeRefresh, 2);
        viewIdMap.put(R.id.contentLayout, 3);
        viewIdMap.put(R.id.subtitleText, 4);
        viewIdMap.put(R.id.titleText, 5);
        viewIdMap.put(R.id.submitButton, 6);
        viewIdMap.put(R.id.rootLayout, 7);
        viewIdMap.put(R.id.footerText, 8);
        viewIdMap.put(R.id.listRecyclerView, 9);
    }

    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    private long dirtyFlags;

    public FragmentInboxBindingImpl(DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private FragmentInboxBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 6 comes
        // first and slot 1 sixth. Slots 7 and 3 are both cast to ConstraintLayout, and 5, 4 and 8
        // all to TextView, so swapping any of these compiles and passes the casts but hands the
        // wrong view to the base class.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (SwipeRefreshLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (EpoxyRecyclerView) bindings[9]
            , (MaterialToolbar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        this.dirtyFlags = -1L;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);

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
