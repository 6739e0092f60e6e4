/*
 * Epoxy model for one radio-style option row, adding change tracking and bind hooks to
 * RadioOptionModel. Each fluent setter calls onMutation before changing state, and the pre- and
 * post-bind hooks check that nothing changed since the model was added to a controller. equals and
 * hashCode cover the option text, enabled and selected flags, click listener and whether bind
 * listeners are present, which lets Epoxy compare models to find changed rows.
 */
package app.ui.options;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.zaldedex.mydeal.account.myaccount.dialog.RadioOptionModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class QtyOptionItem extends RadioOptionModel implements GeneratedModel<RadioOptionModel.RadioOptionHolder>, QtyOptionItemBuilder {
  /**
   * Optional callback run after each bind, before the post-bind state check.
   */
  private OnModelBoundListener<QtyOptionItem, RadioOptionHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback run after the base class unbinds a holder.
   */
  private OnModelUnboundListener<QtyOptionItem, RadioOptionHolder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void unbind(RadioOptionHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  protected RadioOptionHolder createNewHolder(ViewParent parent) {
    return new RadioOptionHolder();
  }

  @Override
  public QtyOptionItem selected(boolean selected) {
    // onMutation runs before the change so Epoxy can reject edits to a model already added to a
    // controller.
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public void handlePostBind(RadioOptionHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that edits the model fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, RadioOptionHolder holder, int position) {
    // Catches edits made between addTo and binding, which would leave the shown row out of step
    // with the model Epoxy diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public QtyOptionItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the added state so the later bind checks have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public QtyOptionItem title(CharSequence title) {
    // The title only feeds the model id through super.id(CharSequence); it is not kept as a field
    // and takes no part in equals.
    super.id(title);
    return this;
  }

  @Override
  public QtyOptionItem clickListener(Function1<? super View, Unit> clickListener) {
    onMutation();
    // The Kotlin function is adapted through a method reference into the listener type the base
    // class stores.
    super.setClickListener(clickListener::invoke);
    return this;
  }

  @Override
  public QtyOptionItem option(@NonNull String option) {
    onMutation();
    // Assigned directly rather than through a base setter, but still after onMutation.
    this.option = option;
    return this;
  }

  @Override
  public QtyOptionItem enabled(boolean enabled) {
    onMutation();
    super.setEnabled(enabled);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return 2131558572;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof QtyOptionItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    QtyOptionItem that = (QtyOptionItem) o;
    // Listeners are compared only by presence, so two models with different non-null bound
    // listeners still count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (option != null ? !option.equals(that.option) : that.option != null) {
      return false;
    }
    if (getEnabled() != that.getEnabled()) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // Last check, so it runs only after every cheaper field already matched.
    return getClickListener() == null ? that.getClickListener() == null : getClickListener().equals(that.getClickListener());
  }

  @Override
  public int hashCode() {
    // Each field shifts the running value by 31, so the same values in different fields give
    // different hashes; inputs mirror equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Two further slots in the hash layout that are always empty.
    result = 31 * 31 * result;
    result = 31 * result + (option != null ? option.hashCode() : 0);
    result = 31 * result + (getEnabled() ? 1 : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the option and the two flags, then appends the base class's own text.
    return "QtyOptionItem_{"
        + "option=" + option
        + ", enabled=" + getEnabled()
        + ", selected=" + getSelected()
        + "}"
        + super.toString();
  }
}
