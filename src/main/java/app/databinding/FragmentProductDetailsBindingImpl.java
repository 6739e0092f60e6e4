/*
 * Binds the product-details layout. The public constructor has ViewDataBinding.mapBindings gather
 * 18 views into an array: slot 0 is the ConstraintLayout root, slot 1 is the EpoxyRecyclerView,
 * and slots 2 to 17 are the views whose ids appear in viewIdMap. The private constructor hands
 * these views on to the FragmentProductDetailsBinding fields. One dirty bit drives the rest: the
 * constructor, markDirty and invalidateAll set it and request a rebind. executeBindings clears the
 * bit and, when it was set, removes the list's item animator.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentProductDetailsBindingImpl extends FragmentProductDetailsBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here, so
     * mapBindings fills them from the root and the recycler view rather than by id.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.coordinator, 2);
        viewIdMap.put(R.id.appBar, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.searchView, 5);
        viewIdMap.put(R.id.content, 6);
        viewIdMap.put(R.id.backButton, 7);
        viewIdMap.put(R.id.divider, 8);
        viewIdMap.put(R.id.bottomDivider, 9);
        viewIdMap.put(R.id.card, 10);
        viewIdMap.put(R.id.loadingButton, 11);
        viewIdMap.put(R.id.primaryButton, 12);
        viewIdMap.put(R.id.positiveButton, 13);
        viewIdMap.put(R.id.negativeButton, 14);
        viewIdMap.put(R.id.group, 15);
        viewIdMap.put(R.id.progress, 16);
        viewIdMap.put(R.id.composeView, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's markDirty narrows the flags to bit 1.
     */
    private long dirtyFlags = -1L;

    public FragmentProductDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length, covering slots 0 to 17, and the private constructor reads up to
        // index 17.
        this(bindingComponent, root, ViewDataBinding
                        .mapBindings(bindingComponent, root, 18, null, viewIdMap));
    }

    private FragmentProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the FragmentProductDetailsBinding parameter order, not slot order. The
        // MaterialButton slots 12, 14 and 13 are easy to swap unnoticed.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (com.zaldedex.module.common.widget.CustomButtonWithLoader) bindings[11]
                , (com.google.android.material.button.MaterialButton) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (com.google.android.material.button.MaterialButton) bindings[13]
                , (com.google.android.material.card.MaterialCardView) bindings[10]
                , (androidx.compose.ui.platform.ComposeView) bindings[17]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
                , (androidx.constraintlayout.widget.Group) bindings[15]
                , (android.widget.ProgressBar) bindings[16]
                , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[1]
                , (View) bindings[8]
                , (androidx.appcompat.widget.SearchView) bindings[5]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
                , (View) bindings[9]
        );
        // Slot 0, the root ConstraintLayout, is kept in this class's own private field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the recycler view are the two slots not found through viewIdMap, and their
        // tags are cleared once mapping is done.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first bind, so the item animator is removed on the first
        // executeBindings.
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // markDirty or invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, and the copy is acted on outside it. A
        // markDirty or invalidateAll that arrives during the bind sets the bit again and triggers
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is set only by the constructor's markDirty and by invalidateAll. So the animator
        // is cleared on the first bind and again after each invalidateAll.
        if ((dirtyFlags & 1) != 0) {
            // the list is shown without item animations
            recyclerView.setItemAnimator(null);
        }
    }

    /**
     * Overwrites the flags instead of OR-ing into them, which gives the same result while bit 1 is
     * the only flag. requestRebind schedules executeBindings rather than running it at once.
     */
    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
