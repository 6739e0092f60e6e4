/*
 * Binds a layout whose root is one ComposeView, with no variables or observed fields; construction
 * maps the views, stores the root in the base class and calls invalidateAll, after which
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentEditAddressBookBindingImpl extends FragmentEditAddressBookBinding {

    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = null;
    }

    /**
     * Zero until the constructor body sets it to -1, since it has no initializer; invalidateAll
     * then sets it to 1, and only executeBindings brings it back to 0.
     */
    private long dirtyFlags;

    public FragmentEditAddressBookBindingImpl(DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewIdMap));
    }

    private FragmentEditAddressBookBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0
            , (ComposeView) bindings[0]
            );
        this.dirtyFlags = -1L;
        this.composeView.setTag(null);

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
