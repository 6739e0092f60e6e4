/*
 * Binds the product details web view layout: mapBindings fills five slots from viewIdMap, and the
 * private constructor casts slots 1 to 4 into ActivityProductDetailsWebViewBinding's header, icon,
 * container and web view. No variables or observable fields exist, so setVariable accepts any id
 * and onFieldChange never reacts; dirtyFlags alone records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityProductDetailsWebViewBindingImpl extends ActivityProductDetailsWebViewBinding {

    /**
     * Slots 1 to 4 come from this map. Slot 0 is the root layout, held in the private root field.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        viewIdMap.put(R.id.header, 1);
        viewIdMap.put(R.id.icon, 2);
        viewIdMap.put(R.id.webView, 3);
        viewIdMap.put(R.id.container, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Initialised to -1 so a pending binding is reported from the start; markDirty then replaces
     * it with 1.
     */
    private long dirtyFlags = -1L;

    public ActivityProductDetailsWebViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, to fit the highest index in viewIdMap.
        this(bindingComponent, root, ViewDataBinding
                        .mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ActivityProductDetailsWebViewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // container is read from slot 4 and the web view from slot 3 because the superclass takes
        // container before webView.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (WebView) bindings[3]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Receives the View parameter, not the field of the same name.
        setRootTag(root);
        // Requests the first rebind; executeBindings will then only reset dirtyFlags to 0.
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
        // Returns true for every variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
