/*
 * Binds the coupon dialog layout: mapBindings fills ten slots, slot 0 the root and slots 1 to 9
 * from the nine ids in sViewsWithIds, and the private constructor casts each slot into a field of
 * DialogCouponBinding. The layout has no variables or observable fields, so mDirtyFlags is its
 * only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogCouponBindingImpl extends DialogCouponBinding {

    // layout view ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362446, 1);
        sViewsWithIds.put(2131362445, 2);
        sViewsWithIds.put(2131361996, 3);
        sViewsWithIds.put(2131362522, 4);
        sViewsWithIds.put(2131363080, 5);
        sViewsWithIds.put(2131363035, 6);
        sViewsWithIds.put(2131363077, 7);
        sViewsWithIds.put(2131361999, 8);
        sViewsWithIds.put(2131361997, 9);
    }
    private long mDirtyFlags = -1L;

    public DialogCouponBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, fit the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private DialogCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order: closeButton is slot 3, primaryButton 9,
        // secondaryButton 8, rootLayout 0, startGuideline 2, endGuideline 1, iconImage 4,
        // titleText 6, subtitleText 7 and bodyText 5. The buttons, guidelines and
        // MaterialTextViews each come in same-typed pairs, so swapping, say, slots 8 and 9 would
        // compile and bind the wrong button.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests the first rebind.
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
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
