/*
 * Binds a purchases fragment layout that has a ComposeView inside a ConstraintLayout root.
 * mapBindings puts the root in slot 0 and the composeView id in slot 1 of a two-slot array. The
 * private constructor passes them to the parent in the order it expects. With no variables, the
 * binding keeps only a pending flag, which markAllDirty and invalidateAll set and executeBindings
 * clears.
 */
package app.account.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.account.R;

public class FragmentMyPurchasesBindingImpl extends FragmentMyPurchasesBinding {

  // Maps view ids to their index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the ComposeView needs an entry, because the root always takes slot 0.
    sViewsWithIds.put(R.id.composeView, 1);
  }

  // Dirty flag
  private long mDirtyFlags = -1L;

  /**
   * The array size 2 holds the root plus the single id slot.
   */
  public FragmentMyPurchasesBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
    this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds)
    );
  }

  private FragmentMyPurchasesBindingImpl(
      DataBindingComponent bindingComponent,
      View view,
      Object[] bindings) {
    // The parent takes the ComposeView before the ConstraintLayout, so slot 1 is passed ahead of
    // slot 0.
    super(
        bindingComponent,
        view,
        0,
        (androidx.compose.ui.platform.ComposeView) bindings[1],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    );

    // constraintLayout is the root from slot 0. Its layout tag is cleared, then setRootTag
    // attaches this binding to it.
    this.constraintLayout.setTag(null);
    setRootTag(view);
    markAllDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No values need writing, so the rebind only resets the flag.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (mDirtyFlags != 0);
    }
  }

  public void markAllDirty() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it here.
    requestRebind();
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
        // Returns true for any id without storing the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
