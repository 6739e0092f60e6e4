/*
 * Builds the seller stats binding. mapBindings fills a 21-slot array from the inflated
 * LinearLayoutCompat tree, and the private constructor casts slots 1 to 20 into the twenty public
 * fields of ItemSellerRatingBinding, in that class's parameter order. The root is kept only to
 * clear its tag before setRootTag attaches this binding. There are no variables or observed
 * fields, so dirtyFlags alone tracks pending work: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds a LinearLayoutCompat root holding the progress stats views.
 */
public class ItemSellerRatingBindingImpl extends ItemSellerRatingBinding {

    /**
     * Keys are layout view ids and values are slot indexes, and every slot must stay below the
     * array size given to mapBindings.
     */
    private static final SparseIntArray viewIdMap;

    static {
        // Twenty ids take slots 1 to 20. Labels and bars interleave, so a slot number says nothing
        // about the field it feeds.
        viewIdMap = new SparseIntArray();
        // endGuideline takes slot 1 and startGuideline slot 2, and the constructor passes slot 2
        // first, so each guideline lands in the field of the same name.
        viewIdMap.put(R.id.endGuideline, 1);
        viewIdMap.put(R.id.startGuideline, 2);
        viewIdMap.put(R.id.ratingBar, 3);
        viewIdMap.put(R.id.textTwo, 4);
        // Id names do not match field names here. Slot 5 from R.id.labelSeven is passed as
        // labelTwo, and slot 7 from R.id.labelSix becomes labelOne.
        viewIdMap.put(R.id.labelSeven, 5);
        viewIdMap.put(R.id.progressBarFive, 6);
        viewIdMap.put(R.id.labelSix, 7);
        viewIdMap.put(R.id.labelEight, 8);
        viewIdMap.put(R.id.progressBarFour, 9);
        viewIdMap.put(R.id.labelNine, 10);
        viewIdMap.put(R.id.labelFive, 11);
        viewIdMap.put(R.id.progressBarThree, 12);
        viewIdMap.put(R.id.labelTen, 13);
        viewIdMap.put(R.id.labelFour, 14);
        viewIdMap.put(R.id.progressBarTwo, 15);
        viewIdMap.put(R.id.labelEleven, 16);
        viewIdMap.put(R.id.labelThree, 17);
        viewIdMap.put(R.id.progressBarOne, 18);
        viewIdMap.put(R.id.labelTwo, 19);
        viewIdMap.put(R.id.tabLayout, 20);
    }

    // views
    @NonNull
    private final LinearLayoutCompat rootLayout0;

    private long dirtyFlags;

    public ItemSellerRatingBindingImpl(DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // Size 21 is the root plus twenty ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }

    private ItemSellerRatingBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The arguments follow the base constructor, not the slots. For example, progressBarOne is
        // slot 18, progressBarFive is slot 6, labelOne is slot 7, and labelSeven is slot 4, mapped
        // from R.id.textTwo.
        super(bindingComponent, root, 0
            , (Guideline) bindings[2]
            , (Guideline) bindings[1]
            , (ProgressBar) bindings[18]
            , (ProgressBar) bindings[15]
            , (ProgressBar) bindings[12]
            , (ProgressBar) bindings[9]
            , (ProgressBar) bindings[6]
            , (AppCompatRatingBar) bindings[3]
            , (TabLayout) bindings[20]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[10]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[19]
            , (MaterialTextView) bindings[17]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[13]
            , (MaterialTextView) bindings[11]
            , (MaterialTextView) bindings[16]
            , (MaterialTextView) bindings[14]
            );
        // -1 marks everything pending, and invalidateAll below replaces it with 1.
        this.dirtyFlags = -1L;
        // The root is held privately, only so that its tag can be cleared.
        this.rootLayout0 = (LinearLayoutCompat) bindings[0];
        this.rootLayout0.setTag(null);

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

        // Called after the synchronized block is left. The rebind it schedules ends in
        // executeBindings, which clears the flag.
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
        // No observable fields are registered (count 0), so a field change never triggers a
        // rebind.
        return false;
    }
}
