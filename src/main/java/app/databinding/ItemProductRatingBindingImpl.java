/*
 * Looks up twenty views by id in the inflated tree, casts each one to the type
 * ItemProductRatingBinding expects and hands them to that constructor, keeping the
 * LinearLayoutCompat root for itself. No binding expressions are evaluated, so the bind cycle only
 * moves a single dirty flag. Construction and invalidation set the flag and request a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public class ItemProductRatingBindingImpl extends ItemProductRatingBinding {

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    // View id -> index in the bindings array
    static {
        viewIdMap.put(2131362446, 1);
        viewIdMap.put(2131362445, 2);
        viewIdMap.put(2131362807, 3);
        viewIdMap.put(2131363061, 4);
        viewIdMap.put(2131363042, 5);
        viewIdMap.put(2131362792, 6);
        viewIdMap.put(2131363041, 7);
        viewIdMap.put(2131363045, 8);
        viewIdMap.put(2131362793, 9);
        viewIdMap.put(2131363044, 10);
        viewIdMap.put(2131363079, 11);
        viewIdMap.put(2131362797, 12);
        viewIdMap.put(2131363078, 13);
        viewIdMap.put(2131363085, 14);
        viewIdMap.put(2131362798, 15);
        viewIdMap.put(2131363084, 16);
        viewIdMap.put(2131363053, 17);
        viewIdMap.put(2131362795, 18);
        viewIdMap.put(2131363052, 19);
        viewIdMap.put(2131362991, 20);
    }

    /**
     * Starts as -1, with every bit set, so the binding already counts as pending before
     * markAllDirty runs.
     */
    private long dirtyFlags = -1L;

    public ItemProductRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // mapBindings fills a 21-slot array: slot 0 is read back as the root layout, and each view
        // whose id is in viewIdMap goes to the slot listed there, slots 1 to 20.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 21, null, viewIdMap));
    }

    private ItemProductRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in field order; for instance textLabel1 is bindings[7] and textLabel6
        // is bindings[17]. A change to viewIdMap means rechecking every cast here, because a wrong
        // type throws ClassCastException during construction.
        super(bindingComponent, root, 0, (Guideline) bindings[2], (Guideline) bindings[1],
                (ProgressBar) bindings[6], (ProgressBar) bindings[9], (ProgressBar) bindings[18],
                (ProgressBar) bindings[12], (ProgressBar) bindings[15], (AppCompatRatingBar) bindings[3],
                (TabLayout) bindings[20], (MaterialTextView) bindings[7], (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[10], (MaterialTextView) bindings[8], (MaterialTextView) bindings[19],
                (MaterialTextView) bindings[17], (MaterialTextView) bindings[4], (MaterialTextView) bindings[13],
                (MaterialTextView) bindings[11], (MaterialTextView) bindings[16], (MaterialTextView) bindings[14]);
        rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag the root carried at inflation, after mapBindings has used it.
        rootLayout.setTag(null);
        // Links this binding to the root view, so a later lookup of the binding from that view
        // returns this object.
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules a rebind; either value counts as pending.
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag is the whole bind pass.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Has the same effect as invalidateAll: the flag is set to 1, then a rebind is requested.
     */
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
        // The argument is not stored; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is no field
        // change to react to.
        return false;
    }
}
