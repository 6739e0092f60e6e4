/*
 * Epoxy model for a tip row built on EdrTipItem: it supplies the holder and the item_edr_tip
 * layout, runs optional bound and unbound listeners, and checks that the model is not changed
 * between being added to a controller and being bound. Setters return this so calls can be
 * chained. equals and hashCode cover the hyperlink callback and whether each listener is set,
 * which is what Epoxy compares to decide whether a row needs rebinding.
 */
package com.zaldedex.mydeal.features.edr.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.mydeal.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class EdrTipItemModel_ extends EdrTipItem implements GeneratedModel<EdrTipItem.TipHolder>, EdrTipItemModelBuilder {
  private OnModelBoundListener<EdrTipItemModel_, EdrTipItem.TipHolder> onModelBoundListener;

  private OnModelUnboundListener<EdrTipItemModel_, EdrTipItem.TipHolder> onModelUnboundListener;

  @Override
  protected EdrTipItem.TipHolder createNewHolder(ViewParent parent) {
    return new EdrTipItem.TipHolder();
  }

  @Override
  public void handlePostBind(EdrTipItem.TipHolder holder, int position) {
    int positionVal = position;

    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, positionVal);
    }
    // Runs after the bound listener, so a listener that changes this model makes the check fail
    // with the bind-call message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", positionVal);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, EdrTipItem.TipHolder holder,
      int position) {
    int positionVal = position;
    // Runs before binding, catching changes made after addTo but before the row is shown.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", positionVal);
  }

  @Override
  public EdrTipItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EdrTipItemModel_ setText(CharSequence text) {
    // Passes the text on to super.id(CharSequence) and returns this for chaining.
    super.id(text);
    return this;
  }

  @Override
  public EdrTipItemModel_ setActionListener(@NonNull Function0<Unit> onHyperlinkClicked) {
    // onMutation() must come before the field changes so Epoxy can reject edits to a model already
    // added to a controller.
    onMutation();
    this.onHyperlinkClicked = onHyperlinkClicked;
    return this;
  }

  @Override
  public void unbind(EdrTipItem.TipHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first; addWithDebugValidation then sets up the checks that handlePreBind
    // and handlePostBind rely on.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_edr_tip;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EdrTipItemModel_)) return false;
    if (!super.equals(o)) return false;
    EdrTipItemModel_ that = (EdrTipItemModel_) o;
    // Listeners are compared only by whether they are set, so two models with different bound
    // listeners still compare equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if (onHyperlinkClicked != null ? !onHyperlinkClicked.equals(that.onHyperlinkClicked) : that.onHyperlinkClicked != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 7, a bound listener and no unbound listener, 31*7+1 = 218,
    // then 218*31+0 = 6758, before the hyperlink term is added.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    // 29791 == 31 * 31 * 31
    result = 29791 * result + (onHyperlinkClicked != null ? onHyperlinkClicked.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Adds only the class label in front of super.toString(); no fields of this model are printed.
    return "EdrTipItem_{"
        + "}"
        + super.toString();
  }
}
