/*
 * Binds the review item layout whose LinearLayoutCompat root holds twenty-six views found by id.
 * mapBindings fills 27 slots: slot 0 is the root and slots 1 to 26 come from viewIdMap. The
 * constructor casts each slot to the type the matching ItemLoadingProductReviewBinding parameter
 * expects. The root is kept in a private field, and the other views become the superclass's public
 * fields. A single dirty flag, set by markAllDirty at construction and by invalidateAll and
 * cleared by executeBindings, is the only binding state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

public class ItemLoadingProductReviewBindingImpl extends ItemLoadingProductReviewBinding {

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final LinearLayoutCompat rootLayout;

    // View id -> index in the bindings array
    static {
        // Each id maps to a distinct slot from 1 to 26, leaving slot 0 to the root. Adding a view
        // means adding an entry here, raising the 27 passed to mapBindings and inserting the cast
        // at the right constructor position.
        viewIdMap.put(2131363049, 1);
        viewIdMap.put(2131362807, 2);
        viewIdMap.put(2131363031, 3);
        viewIdMap.put(2131362523, 4);
        viewIdMap.put(2131363062, 5);
        viewIdMap.put(2131363029, 6);
        viewIdMap.put(2131363027, 7);
        viewIdMap.put(2131363059, 8);
        viewIdMap.put(2131362923, 9);
        viewIdMap.put(2131362913, 10);
        viewIdMap.put(2131362891, 11);
        viewIdMap.put(2131362893, 12);
        viewIdMap.put(2131362918, 13);
        viewIdMap.put(2131363050, 14);
        viewIdMap.put(2131362808, 15);
        viewIdMap.put(2131363032, 16);
        viewIdMap.put(2131362524, 17);
        viewIdMap.put(2131363063, 18);
        viewIdMap.put(2131363030, 19);
        viewIdMap.put(2131363028, 20);
        viewIdMap.put(2131363060, 21);
        viewIdMap.put(2131362924, 22);
        viewIdMap.put(2131362915, 23);
        viewIdMap.put(2131362892, 24);
        viewIdMap.put(2131362894, 25);
        viewIdMap.put(2131362919, 26);
    }

    /**
     * -1 marks a bind as pending before the constructor's markAllDirty runs.
     */
    private long dirtyFlags = -1L;

    public ItemLoadingProductReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // 27 is the root plus the 26 ids above, so the array reaches slot 26, the highest index
        // the constructor reads.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 27, null, viewIdMap));
    }

    private ItemLoadingProductReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order to match the superclass parameters: slot 4 becomes
        // thumbnailImage, slot 17 becomes avatarImage, slot 2 becomes ratingBar and slot 15
        // becomes secondaryRatingBar. Every adjacent pair of parameters takes slots k and k+13,
        // for example 11 and 24 for shimmerFrame1 and 2, and 7 and 20 for textLabel1 and 2.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[17], (AppCompatRatingBar) bindings[2],
                (AppCompatRatingBar) bindings[15], (ShimmerFrameLayout) bindings[11],
                (ShimmerFrameLayout) bindings[24], (ShimmerFrameLayout) bindings[12],
                (ShimmerFrameLayout) bindings[25], (ShimmerFrameLayout) bindings[10],
                (ShimmerFrameLayout) bindings[23], (ShimmerFrameLayout) bindings[13],
                (ShimmerFrameLayout) bindings[26], (ShimmerFrameLayout) bindings[9],
                (ShimmerFrameLayout) bindings[22], (MaterialTextView) bindings[7],
                (MaterialTextView) bindings[20], (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[19], (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[16], (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[14], (MaterialTextView) bindings[8],
                (MaterialTextView) bindings[21], (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[18]);
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first bind.
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after markAllDirty
            // or invalidateAll.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void markAllDirty() {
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
