/*
 * Keeps final references to a fragment layout's ComposeView and ConstraintLayout.
 * FragmentMyPurchasesBindingImpl maps the views into slots and calls this constructor, which lets
 * ViewDataBinding set up first and then stores both views.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * A ComposeView inside a ConstraintLayout. In this layout the ConstraintLayout is the root.
 */
public abstract class FragmentMyPurchasesBinding extends ViewDataBinding {

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  protected FragmentMyPurchasesBinding(
      final Object bindingComponent,
      final View view,
      final int localFieldCount,
      final ComposeView composeView,
      final ConstraintLayout constraintLayout
  ) {
    // The subclass passes 0 here, so no observable fields are tracked for this layout.
    super(bindingComponent, view, localFieldCount);
    this.composeView = composeView;
    this.constraintLayout = constraintLayout;
  }
}
