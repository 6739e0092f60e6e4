/*
 * Epoxy model for a selectable option row in the account dialog, extending RadioOptionModel with
 * chained setters for option text, enabled state, selected state and a click listener. Each setter
 * calls onMutation before changing state, so Epoxy's debug validation, armed in addTo, can flag
 * edits made after the model was added. The pre-bind and post-bind hooks repeat that check.
 * Equality and hashing include option, enabled, selected and the click listener, so Epoxy rebinds
 * the row when any of them changes.
 */
package com.zaldedex.mydeal.account.myaccount.dialog;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class TitleOptionItemModel extends RadioOptionModel implements GeneratedModel<RadioOptionModel.RadioOptionHolder>, TitleOptionItemBuilder {
  private OnModelBoundListener<TitleOptionItemModel, RadioOptionHolder> onBindListener;
  private OnModelUnboundListener<TitleOptionItemModel, RadioOptionHolder> onUnbindListener;

  /**
   * Sets the click listener of the option item; null clears it.
   */
  @Override
  public TitleOptionItemModel clickListener(
      @NonNull OnModelClickListener<TitleOptionItemModel, RadioOptionHolder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // The wrapper lets Epoxy hand this model and its holder to the listener when the view is
      // clicked.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  protected RadioOptionHolder createNewHolder(ViewParent parent) {
    return new RadioOptionHolder();
  }

  @Override
  public TitleOptionItemModel enabled(boolean enabled) {
    onMutation();
    // The enabled state is held by the superclass setter, so equals and hashCode read it back
    // through getEnabled.
    super.setEnabled(enabled);
    return this;
  }

  @Override
  public void handlePostBind(RadioOptionHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // Checked after the listener runs, so any change the listener makes to the model is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RadioOptionHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TitleOptionItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TitleOptionItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation runs after the superclass add, so validation starts from the state
    // the model had when it was added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public TitleOptionItemModel option(@NonNull String option) {
    onMutation();
    this.option = option;
    return this;
  }

  @Override
  public TitleOptionItemModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public void unbind(RadioOptionHolder holder) {
    // The unbound listener is notified only after the superclass unbind has run.
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TitleOptionItemModel)) return false;
    if (!super.equals(o)) return false;
    TitleOptionItemModel that = (TitleOptionItemModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    // Null-safe comparison: two null option strings count as equal.
    if (option != null ? !option.equals(that.option) : that.option != null) {
      return false;
    }
    if (getEnabled() != that.getEnabled()) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // Listeners compare through the wrapper's equals, and a null on only one side makes the models
    // differ.
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    // With both listeners null and option "a", the result becomes super.hashCode() times 961 times
    // 29791, plus 97.
    result = 31 * 31 * 31 * result + (option != null ? option.hashCode() : 0);
    result = 31 * result + (getEnabled() ? 1 : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TitleOptionItem_{"
        + "option=" + option
        + ", enabled=" + getEnabled()
        + ", selected=" + getSelected()
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
