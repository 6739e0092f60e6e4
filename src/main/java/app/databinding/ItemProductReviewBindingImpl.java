/*
 * Maps the card's child views into a nine-slot array by id, casts each slot to the type the
 * abstract binding expects, and passes them up, keeping slot 0 as the card root. There are no
 * binding expressions, so its bind cycle is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds a card layout whose root is a MaterialCardView. Its eight id'd child views are handed to
 * ItemProductReviewBinding.
 */
public class ItemProductReviewBindingImpl extends ItemProductReviewBinding {

    /**
     * Static, so every instance shares one id-to-slot table, filled once when the class is loaded.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.viewIndicator, 1);
        viewIdMap.put(R.id.ratingBar, 2);
        viewIdMap.put(R.id.text_seller, 3);
        viewIdMap.put(R.id.favouriteImageView, 4);
        viewIdMap.put(R.id.textNewIn, 5);
        viewIdMap.put(R.id.text_price_sale, 6);
        viewIdMap.put(R.id.text_price, 7);
        viewIdMap.put(R.id.text_shipping, 8);
    }

    // views
    @NonNull
    private final MaterialCardView cardView;

    private long dirtyFlags;

    public ItemProductReviewBindingImpl(DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // Nine slots: slot 0 for the card root, plus slots 1 to 8 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private ItemProductReviewBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Slot 4 (favouriteImageView) becomes iconImage and slot 7 (text_price) becomes titleText.
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (AppCompatRatingBar) bindings[2]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[5]
            );
        // Set only after super returns, since instance fields cannot be assigned before the
        // superclass constructor finishes. invalidateAll below then replaces -1 with 1; both
        // values are non-zero.
        this.dirtyFlags = -1L;
        this.cardView = (MaterialCardView) bindings[0];
        // Drops the tag the card carried at inflation, once the views have been mapped.
        this.cardView.setTag(null);

        setRootTag(root);
        // Sets the flag and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, -1 or 1, means a bind pass is still due.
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
            // Uses the same lock as invalidateAll and hasPendingBindings, so no thread sees this
            // 64-bit flag half-written.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable is dropped; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
