/*
 * Epoxy model for the MoE card image item. The builder setters store the card and two callbacks,
 * each after calling onMutation, and return the model for chaining; addTo registers it with a
 * controller. Around a bind, handlePreBind and handlePostBind check that the model did not change
 * after being added or during the bind, and unbind reports to the optional unbound listener.
 * equals and hashCode cover the card, both callbacks and whether each listener is present, which
 * Epoxy uses to decide whether an item changed.
 */
package com.zaldedex.mydeal.features.common.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import app.product.vo.MoECard;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import com.zaldedex.mydeal.features.common.MyDealWebViewEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MoECardImageItemModel
  extends MoECardImageItem
  implements GeneratedModel<MoECardImageItem.MoECardImageItemHolder>, MoECardImageItemBuilder
{
  /**
   * Only whether this listener is set counts in equals and hashCode.
   */
  private OnModelBoundListener<MoECardImageItemModel, MoECardImageItem.MoECardImageItemHolder> boundListener;
  private OnModelUnboundListener<MoECardImageItemModel, MoECardImageItem.MoECardImageItemHolder> unboundListener;
  
  @Override
  protected MoECardImageItem.MoECardImageItemHolder createNewHolder(ViewParent parent) {
    return new MoECardImageItem.MoECardImageItemHolder();
  }
  
  @Override
  public void handlePostBind(MoECardImageItem.MoECardImageItemHolder holder, int position) {
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, holder, position);
    }
    // This check runs after the bound listener, so a change that the listener makes to the model
    // is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder holder, MoECardImageItem.MoECardImageItemHolder object, int position) {
    // Checks before binding that nothing changed the model since it was added to a controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public void unbind(MoECardImageItem.MoECardImageItemHolder holder) {
    super.unbind(holder);
    if (this.unboundListener != null) {
      this.unboundListener.onModelUnbound(this, holder);
    }
  }
  
  @Override
  public MoECardImageItemModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  public MoECardImageItemModel setId(CharSequence id) {
    super.id(id);
    return this;
  }
  
  @Override
  public MoECardImageItemModel moECardVO(@NonNull MoECard moECard) {
    // onMutation comes before the write so that Epoxy can report a change to a model already added
    // to a controller.
    onMutation();
    moECardVO = moECard;
    return this;
  }
  
  @Override
  public MoECardImageItemModel setOnCardClick(@NonNull Function1<? super MyDealWebViewEvent, Unit> onCardClick) {
    onMutation();
    // The card-click callback is kept in onKnownDeepLink and the text callback in parseDeepLink;
    // equals and hashCode compare these fields.
    onKnownDeepLink = onCardClick;
    return this;
  }
  
  @Override
  public MoECardImageItemModel setOnTextChange(@NonNull Function1<? super String, Unit> onTextChange) {
    onMutation();
    parseDeepLink = onTextChange;
    return this;
  }
  
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model through the superclass, then runs Epoxy's debug validation on it.
    addWithDebugValidation(controller);
  }
  
  @Override
  protected int getDefaultLayout() {
    // Layout resource used when none is set on the model.
    return 2131558630;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (o instanceof MoECardImageItemModel) {
      if (!super.equals(o))
        return false; 
      MoECardImageItemModel other = (MoECardImageItemModel) o;
      if ((boundListener == null) != (other.boundListener == null))
        return false; 
      if ((unboundListener == null) != (other.unboundListener == null))
        return false; 
      Function1<? super MyDealWebViewEvent, Unit> function1 = onKnownDeepLink;
      if (function1 != null) {
        if (!function1.equals(other.onKnownDeepLink))
          return false; 
      } else {
        if (other.onKnownDeepLink != null)
          return false; 
      } 
      Function1<? super String, Unit> textFunction = parseDeepLink;
      if (textFunction != null) {
        if (!textFunction.equals(other.parseDeepLink))
          return false; 
      } else {
        if (other.parseDeepLink != null)
          return false; 
      } 
      if (moECardVO != null) {
        if (!moECardVO.equals(other.moECardVO))
          return false; 
      } else {
        if (other.moECardVO != null)
          return false; 
      } 
      return true;
    } 
    return false;
  }
  
  @Override
  public int hashCode() {
    // 29791 == 31 * 31 * 31
    int i = ((super.hashCode() * 31 + (boundListener != null ? 1 : 0)) * 31 + (unboundListener != null ? 1 : 0)) * 29791;
    Function1<? super MyDealWebViewEvent, Unit> function1 = onKnownDeepLink;
    // For example, with super.hashCode() equal to 1 and only boundListener set, (1*31+1)*31+0 =
    // 992, and multiplying by 29791 gives 29552672 for i. Larger values overflow int and wrap
    // silently.
    int j = (i + (function1 != null ? function1.hashCode() : 0)) * 31;
    Function1<? super String, Unit> textFunction = parseDeepLink;
    int m = (j + (textFunction != null ? textFunction.hashCode() : 0)) * 31;
    MoECard moECard = moECardVO;
    return m + (moECard != null ? moECard.hashCode() : 0);
  }
  
  @Override
  public String toString() {
    // Only moECardVO is printed, followed by the superclass string.
    return "MoECardImageItem_{moECardVO=" + moECardVO + "}" + super.toString();
  }
}
