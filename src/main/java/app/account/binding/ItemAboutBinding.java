/*
 * Binding for an about-list row. It exposes the root layout, a divider view and a description text
 * view, plus a protected AboutItem variable. The subclass reads that variable during a rebind to
 * fill the description text.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.account.about.AboutItem;

public abstract class ItemAboutBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView descriptionText;

  // Variables
  protected AboutItem aboutItem;

  /**
   * Stores the three views passed in by the subclass after handing the root to ViewDataBinding;
   * aboutItem starts out null.
   */
  protected ItemAboutBinding(
      final Object bindingComponent,
      final View view,
      final int localFieldCount,
      final ConstraintLayout rootLayout,
      final View dividerView,
      final AppCompatTextView descriptionText
  ) {
    super(bindingComponent, view, localFieldCount);
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.descriptionText = descriptionText;
  }
}
