/*
 * Epoxy model for the account dialog's spacing item, built on SpacingItemModel with its own
 * holder, chained id setters and optional bind and unbind callbacks. Adding it to an
 * EpoxyController also turns on debug validation, and both bind hooks then check that the model's
 * state still matches what it was when added. Equality and hashing cover whether each listener is
 * present and the height and width in dp, so Epoxy can tell when the spacing changed.
 */
package com.zaldedex.mydeal.account.myaccount.dialog;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class AccountSpacingItemModel extends SpacingItemModel implements GeneratedModel<SpacingItemModel.SpacingItemHolder>, AccountSpacingItemBuilder {
  private OnModelBoundListener<AccountSpacingItemModel, SpacingItemModel.SpacingItemHolder> onBindListener;
  private OnModelUnboundListener<AccountSpacingItemModel, SpacingItemModel.SpacingItemHolder> onUnbindListener;

  @Override
  protected SpacingItemModel.SpacingItemHolder createNewHolder(ViewParent parent) {
    return new SpacingItemModel.SpacingItemHolder();
  }

  @Override
  public void handlePostBind(SpacingItemModel.SpacingItemHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // Validation runs after the bound listener, so a listener that mutates the model is caught at
    // this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SpacingItemModel.SpacingItemHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AccountSpacingItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AccountSpacingItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(SpacingItemHolder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AccountSpacingItemModel)) return false;
    if (!super.equals(o)) return false;
    AccountSpacingItemModel that = (AccountSpacingItemModel) o;
    // Listeners count only by presence, not identity, so two models that differ only in which
    // listener they hold are equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
    if (Float.compare(that.getHeightInDp(), getHeightInDp()) != 0) {
      return false;
    }
    if (Float.compare(that.getWidthInDp(), getWidthInDp()) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    // -0.0f equals +0.0f under !=, so both hash as 0; a height of 1.0f instead adds 1065353216
    // after the running result is multiplied by 29791.
    result = 31 * 31 * 31 * result + (getHeightInDp() != +0.0f ? Float.floatToIntBits(getHeightInDp()) : 0);
    result = 31 * result + (getWidthInDp() != +0.0f ? Float.floatToIntBits(getWidthInDp()) : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccountSpacingItem_{"
        + "heightInDp=" + getHeightInDp()
        + ", widthInDp=" + getWidthInDp()
        + "}"
        + super.toString();
  }
}
