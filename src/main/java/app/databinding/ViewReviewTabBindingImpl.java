/*
 * Binds a layout whose root is one MaterialTextView and which has no variables and no observed
 * fields. The constructor collects the view, tags the root and marks the binding dirty, which
 * requests a rebind. executeBindings only clears the dirty flag, so hasPendingBindings turns false
 * after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public class ViewReviewTabBindingImpl extends ViewReviewTabBinding {

    private static final SparseIntArray viewIdMap = null;
    // views
    @NonNull
    private final MaterialTextView textView;

    /**
     * Starts nonzero, so pending bindings report true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ViewReviewTabBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view with no id map, so bindings[0] is the root text view.
        this(bindingComponent, root, ViewDataBinding
                        .mapBindings(bindingComponent, root, 1, null, viewIdMap));
    }

    private ViewReviewTabBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
        );
        this.textView = (com.google.android.material.textview.MaterialTextView) bindings[0];
        this.textView.setTag(null);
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
