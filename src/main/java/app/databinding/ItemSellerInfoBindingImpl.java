/*
 * Maps nine child views by id into a ten-slot array, with the ConstraintLayout root in slot 0. It
 * casts each slot to the type ItemSellerInfoBinding expects and passes them up. There are no
 * binding expressions, so invalidateAll sets a dirty flag and requests a rebind, and
 * executeBindings only clears that flag again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.R;
import com.zaldedex.mydeal.utils.BadgeView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public class ItemSellerInfoBindingImpl extends ItemSellerInfoBinding {

    /**
     * Shared by all instances; each id maps to its slot in the array that mapBindings returns.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ratingBar, 1);
        viewIdMap.put(R.id.textTwo, 2);
        viewIdMap.put(R.id.badgeView, 3);
        viewIdMap.put(R.id.tabLayoutSecond, 4);
        viewIdMap.put(R.id.textOne, 5);
        viewIdMap.put(R.id.tabLayoutSecondDivider, 6);
        viewIdMap.put(R.id.textThree, 7);
        viewIdMap.put(R.id.tabLayout, 8);
        viewIdMap.put(R.id.tabLayoutFirst, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout0;

    private long dirtyFlags;

    public ItemSellerInfoBindingImpl(DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Ten slots: slot 0 for the root, plus slots 1 to 9 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ItemSellerInfoBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Slots 6 and 4 are cast only to View, so any view class the layout puts at those ids is
        // accepted. The other casts throw ClassCastException if the layout's view type changes.
        super(bindingComponent, root, 0
            , (BadgeView) bindings[3]
            , (AppCompatRatingBar) bindings[1]
            , (TabLayout) bindings[8]
            , (TabLayout) bindings[9]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[7]
            , (View) bindings[6]
            , (View) bindings[4]
            );
        // Set after super returns; invalidateAll below replaces -1 with 1, and both values count
        // as pending.
        this.dirtyFlags = -1L;
        this.rootLayout0 = (ConstraintLayout) bindings[0];
        // Clears the root's inflation tag, now that mapBindings has used it.
        this.rootLayout0.setTag(null);

        setRootTag(root);
        // Schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value means a bind pass is still due.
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
            // With nothing to evaluate, resetting the flag is the whole bind pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable is not kept; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with a local field count of 0, so there is no change to
        // handle.
        return false;
    }
}
