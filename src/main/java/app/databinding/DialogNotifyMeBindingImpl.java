/*
 * Concrete binding for the input dialog layout. mapBindings fills a seven-slot array with the root
 * at slot 0 and the six id-tagged children at slots 1 to 6. The private constructor casts those
 * slots into the base class fields and keeps the root ConstraintLayout in its own field. The
 * layout declares no variables, so executeBindings only clears mDirtyFlags. Every read and write
 * of mDirtyFlags happens under the instance lock, while requestRebind is called after the lock is
 * released.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogNotifyMeBindingImpl extends DialogNotifyMeBinding {

    // layout view ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids at slots 1 and 2 are the same two keys used in DialogFpMoreInfoBindingImpl's
        // map. mapBindings searches only within the root it is given, so the two maps do not
        // interact.
        sViewsWithIds.put(2131363080, 1);
        sViewsWithIds.put(2131363047, 2);
        sViewsWithIds.put(2131362395, 3);
        sViewsWithIds.put(2131363023, 4);
        sViewsWithIds.put(2131362956, 5);
        sViewsWithIds.put(2131363075, 6);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public DialogNotifyMeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogNotifyMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: inputField takes slot 3, dividerView 5, hintText
        // 4, helperText 2, counterText 6 and errorText 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.view.View) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
            }
    }

    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
