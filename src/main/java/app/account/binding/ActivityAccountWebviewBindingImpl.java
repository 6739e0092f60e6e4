/*
 * Concrete binding for the WebView screen. The public constructor calls
 * ViewDataBinding.mapBindings, which walks the inflated hierarchy into a six-slot array: the root
 * goes in slot 0 and each id in the static table goes in its mapped slot. The private constructor
 * then casts those slots into the view fields. The layout has no variables, so the dirty flag only
 * records that a rebind is pending, and executeBindings just clears it.
 */
package app.account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.account.R;

public class ActivityAccountWebviewBindingImpl extends ActivityAccountWebviewBinding {

  // Views
  @NonNull
  private final ConstraintLayout rootContainer;

  // Maps view ids to their index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the casts in the private constructor; for example, R.id.webView
    // lands in slot 4 and is cast to WebView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayout, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.webView, 4);
    sViewsWithIds.put(R.id.constraintLayout, 5);
  }

  // Dirty flag
  private long mDirtyFlags = -1L;

  public ActivityAccountWebviewBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
    // The array size 6 must exceed the highest slot index used, which is 5 for constraintLayout.
    this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 6, null,
            sViewsWithIds)
    );
  }

  private ActivityAccountWebviewBindingImpl(
      DataBindingComponent bindingComponent,
      View view,
      Object[] bindings) {
    super(
        bindingComponent,
        view,
        0,
        (LinearLayoutCompat) bindings[1],
        (AppCompatImageView) bindings[2],
        (ConstraintLayout) bindings[5],
        (AppCompatTextView) bindings[3],
        (WebView) bindings[4]
    );

    // Slot 0 is the root view itself, kept apart from the constraintLayout field, which comes from
    // slot 5.
    this.rootContainer = (ConstraintLayout) bindings[0];
    // Clears the tag the layout put on the root; setRootTag then stores this binding on the root
    // so it can be looked up from the view.
    this.rootContainer.setTag(null);
    setRootTag(view);
    // Sets the pending flag and schedules executeBindings through requestRebind instead of binding
    // right away.
    markAllDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so a rebind only resets the flag, after which
      // hasPendingBindings returns false.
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
        // Accepts any variable id and returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }
}
