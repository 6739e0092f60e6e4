/*
 * Describes one reward box row for an Epoxy list: callers set an EverydayRewardVO and a click
 * function through chained setters, add the model to a controller, and the list binds it to a
 * holder built on the item_everyday_reward_box layout. Each setter calls onMutation first, and the
 * pre- and post-bind hooks check that the model still matches the state recorded when it was
 * added, so all changes must happen before addTo. Equality and hashing cover the data fields and
 * only whether each listener is set.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import app.product.vo.EverydayRewardVO;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model built from {@link EverydayRewardBoxItem}.
 */
public class EverydayRewardBoxItemModel extends EverydayRewardBoxItem implements GeneratedModel<EverydayRewardBoxItem.EverydayRewardBoxHolder>, EverydayRewardBoxItemModelBuilder {
  /**
   * A set listener counts toward equals and hashCode only by its presence, never by its identity.
   */
  private OnModelBoundListener<EverydayRewardBoxItemModel, EverydayRewardBoxItem.EverydayRewardBoxHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EverydayRewardBoxItemModel, EverydayRewardBoxItem.EverydayRewardBoxHolder> onModelUnboundListener_epoxyGeneratedModel;

  public EverydayRewardBoxItemModel() {
    super();
  }

  @Override
  public void unbind(EverydayRewardBoxItem.EverydayRewardBoxHolder holder) {
    super.unbind(holder);
    // Runs after the superclass unbind has finished its work on the holder.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  protected EverydayRewardBoxItem.EverydayRewardBoxHolder createNewHolder(ViewParent parent) {
    return new EverydayRewardBoxHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return com.zaldedex.mydeal.R.layout.item_everyday_reward_box;
  }

  @Override
  public EverydayRewardBoxItemModel edrVO(@NonNull EverydayRewardVO edrVO) {
    // onMutation comes before the write so that Epoxy can catch a change made after the model was
    // added to a controller.
    onMutation();
    this.edrVO = edrVO;
    return this;
  }

  @Override
  public void handlePostBind(EverydayRewardBoxItem.EverydayRewardBoxHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }

    // This is checked after the listener runs, so a listener that changes a field makes the check
    // fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      EverydayRewardBoxItem.EverydayRewardBoxHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EverydayRewardBoxItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EverydayRewardBoxItemModel id(CharSequence subtitle) {
    super.id(subtitle);
    return this;
  }

  @Override
  public EverydayRewardBoxItemModel clickListener(@NonNull Function0<Unit> clickListener) {
    onMutation();
    this.onClicked = clickListener;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass adds the model first, and then the current state is recorded as the baseline
    // that both bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    return "EverydayRewardBoxItem_{edrVO=" + edrVO
        + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EverydayRewardBoxItemModel)) return false;
    if (!super.equals(o)) return false;
    EverydayRewardBoxItemModel that = (EverydayRewardBoxItemModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (edrVO != null ? !edrVO.equals(that.edrVO) : that.edrVO != null) {
      return false;
    }
    // A function object that doesn't override equals compares by identity, so passing a new one on
    // each build makes two otherwise equal models differ.
    if (onClicked != null ? !onClicked.equals(that.onClicked) : that.onClicked != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener slots add 1 if set and 0 if not, matching equals: for example, a super hash of 2
    // with only the bound listener set gives 31*2+1 = 63, then 31*63+0 = 1953.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // two further listener slots, always unset, hash as 0
    result = 31 * 31 * result;
    result = 31 * result + (edrVO != null ? edrVO.hashCode() : 0);
    result = 31 * result + (onClicked != null ? onClicked.hashCode() : 0);
    return result;
  }
}
