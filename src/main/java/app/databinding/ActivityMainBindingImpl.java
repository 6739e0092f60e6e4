/*
 * Binds the main activity layout: the bottom navigation, the navigation host, the loading view and
 * two constraint layouts. mapBindings fills a slot array from viewIdMap and the private
 * constructor casts the slots into ActivityMainBinding's fields. With no variables or observable
 * fields, dirtyFlags is the only state, set by markDirty and invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * nav_host fills navHost, bottom_nav fills bottomNav, and container fills bottomLayout. Slot 0
     * becomes contentLayout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        viewIdMap.put(R.id.nav_host, 1);
        viewIdMap.put(R.id.bottom_nav, 2);
        viewIdMap.put(R.id.container, 3);
        // loading_view takes slot 4 and fills loadingView, so the highest index is 4 and
        // mapBindings needs five slots, 0 to 4.
        viewIdMap.put(R.id.loading_view, 4);
    }

    private long dirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3. A newly mapped view needs this count raised.
        this(bindingComponent, root, ViewDataBinding
                        .mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Both ConstraintLayout arguments accept any slot without a compile error, so the order
        // matters: contentLayout must come from slot 0 and bottomLayout from slot 3, or the two
        // would silently swap.
        super(bindingComponent, root, 0
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.fragment.app.FragmentContainerView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (View) bindings[4]
        );
        // contentLayout is slot 0, the root. It is the only view here whose tag is cleared.
        this.contentLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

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
