/*
 * Builds the binding for the spec item layout. mapBindings walks the inflated tree into a
 * five-slot array, and the private constructor casts each slot into the base class's fields,
 * wrapping the included header with RatingItemBinding.bind. The root's tag is then replaced by
 * this binding. There are no variables or observed fields, so dirtyFlags is the only state:
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings sets it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.R;

/**
 * Binds the web view layout with its header include and the top and bottom containers.
 */
public class ItemProductSpecBindingImpl extends ItemProductSpecBinding {

    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slot 1 holds the root view of an included layout. The constructor wraps it with
        // RatingItemBinding.bind.
        viewIdMap.put(R.id.includedProductDetailHeader, 1);
        viewIdMap.put(R.id.webView, 2);
        viewIdMap.put(R.id.containerBottom, 3);
        viewIdMap.put(R.id.containerTop, 4);
    }

    private long dirtyFlags;

    public ItemProductSpecBindingImpl(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Size 5 is the root slot plus the four ids in viewIdMap, and it must grow with each id
        // added there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ItemProductSpecBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Arguments follow the base constructor's order. containerTop (slot 4) becomes leftPanel,
        // containerBottom (slot 3) becomes rightPanel, and the root (slot 0) becomes
        // contentLayout.
        super(bindingComponent, root, 0
            , bindings[1] != null ? RatingItemBinding.bind((View) bindings[1]) : null
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (WebView) bindings[2]
            );
        this.dirtyFlags = -1L;
        // contentLayout is the root, so this clears the tag that mapBindings read before
        // setRootTag stores the binding there.
        this.contentLayout.setTag(null);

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
