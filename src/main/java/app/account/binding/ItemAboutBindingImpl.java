/*
 * Concrete binding for an about row. mapBindings fills a three-slot array with the root in slot 0,
 * the description text in slot 1 and the divider in slot 2, and the private constructor casts them
 * into the parent's fields. executeBindings takes and clears the dirty flags under the lock. If
 * bit 0 or bit 1 was set, it turns aboutItem into a title string resource and writes it to the
 * description text. markAllDirty and invalidateAll set a flag and schedule that rebind.
 */
package app.account.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaldedex.mydeal.account.R;
import com.zaldedex.mydeal.account.about.AboutItem;
import com.zaldedex.mydeal.account.about.MyDealURL;

public class ItemAboutBindingImpl extends ItemAboutBinding {

  // Maps view ids to their index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the divider has an id entry. The description text reaches slot 1 through its binding
    // tag, which the constructor later clears.
    sViewsWithIds.put(R.id.dividerView, 2);
  }

  // Dirty flag
  private long mDirtyFlags = -1L;

  /**
   * The array size 3 covers the root, the tagged text and the divider.
   */
  public ItemAboutBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
    this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds)
    );
  }

  private ItemAboutBindingImpl(
      DataBindingComponent bindingComponent,
      View view,
      Object[] bindings) {
    // The parent's order is root, divider, text, so slot 2 comes before slot 1.
    super(
        bindingComponent,
        view,
        0,
        (ConstraintLayout) bindings[0],
        (View) bindings[2],
        (AppCompatTextView) bindings[1]
    );

    this.rootLayout.setTag(null);
    this.descriptionText.setTag(null);
    setRootTag(view);
    markAllDirty();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;

    synchronized (this) {
      // Copying and clearing the flags together under the lock means a change that arrives during
      // the rest of the method sets a fresh flag for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    AboutItem aboutItem = this.aboutItem;
    String descriptionText = null;

    // The mask 0x3 covers both invalidateAll's 0x1 and markAllDirty's 0x2; for example, after
    // markAllDirty, 0x2 & 0x3 is 2, so the text is refreshed.
    if ((dirtyFlags & 0x3L) != 0) {
      MyDealURL myDealURL = aboutItem != null
          ? aboutItem.getMyDealURL()
          : null;
      // A null item, a null URL or a zero resource id all end in null text; for example, an
      // aboutItem with no MyDealURL gives id 0 and descriptionText stays null.
      int descriptionTextResId = myDealURL != null
          ? myDealURL.getTitleRes()
          : 0;
      // Looks up the string through the Context of the root view.
      descriptionText = descriptionTextResId != 0
          ? this.getRoot().getContext().getString(descriptionTextResId)
          : null;
    }

    // The same mask check decides the write, so the view is only touched when a flag was set.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionText, descriptionText);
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
      // Sets bit 1, which the 0x3 mask in executeBindings also picks up.
      mDirtyFlags = 0x2L;
    }

    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0, which also leads to the text being refreshed on the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, so aboutItem keeps whatever it
        // already held.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
