/*
 * Describes one payment scheme message row for an Epoxy list: callers set a price, a provider
 * string and an optional click listener through chained setters, then add the model to a
 * controller, which binds it to a holder built on the item_payment_scheme_message layout. Every
 * setter calls onMutation before it writes, and the bind hooks verify that the state is unchanged
 * since addTo, so the model must be fully configured before it is added. equals and hashCode cover
 * clickListener, price, provider and the nav link read through getNavLink, plus whether each
 * listener is set.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.math.BigDecimal;

/**
 * Epoxy model built from {@link PaymentSchemeMessageItem}.
 */
public class PaymentSchemeMessageItemModel extends PaymentSchemeMessageItem implements GeneratedModel<PaymentSchemeMessageItem.PaymentSchemeMessageHolder>, PaymentSchemeMessageItemModelBuilder {
  private OnModelBoundListener<PaymentSchemeMessageItemModel, PaymentSchemeMessageItem.PaymentSchemeMessageHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PaymentSchemeMessageItemModel, PaymentSchemeMessageItem.PaymentSchemeMessageHolder> onModelUnboundListener_epoxyGeneratedModel;

  public PaymentSchemeMessageItemModel() {
    super();
  }

  @Override
  public PaymentSchemeMessageItemModel clickListener(@NonNull OnModelClickListener<PaymentSchemeMessageItemModel, PaymentSchemeMessageItem.PaymentSchemeMessageHolder> clickListener) {
    // The null check still matters because @NonNull is only an annotation: a null passed in clears
    // the listener instead of being wrapped.
    onMutation();
    if (clickListener == null) {
      super.clickListener = null;
    } else {
      // Wrapping turns the listener into one that, on click, hands the callback this model and its
      // holder along with the clicked view.
      super.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  protected PaymentSchemeMessageItem.PaymentSchemeMessageHolder createNewHolder(
      ViewParent parent) {
    // The parent is not used; the holder gets its views later, when Epoxy binds it to the inflated
    // layout.
    return new PaymentSchemeMessageHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return com.zaldedex.mydeal.R.layout.item_payment_scheme_message;
  }

  @Override
  public void handlePostBind(PaymentSchemeMessageItem.PaymentSchemeMessageHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      PaymentSchemeMessageItem.PaymentSchemeMessageHolder holder, int position) {
    // This runs before any binding, so a change made between addTo and bind fails here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PaymentSchemeMessageItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentSchemeMessageItemModel id(CharSequence subtitle) {
    // Epoxy derives the model's numeric id from these characters, so the same text always yields
    // the same id.
    super.id(subtitle);
    return this;
  }

  @Override
  public PaymentSchemeMessageItemModel price(@NonNull BigDecimal price) {
    onMutation();
    this.price = price;
    return this;
  }

  @Override
  public PaymentSchemeMessageItemModel provider(@NonNull String provider) {
    onMutation();
    this.provider = provider;
    return this;
  }

  @Override
  public void unbind(PaymentSchemeMessageItem.PaymentSchemeMessageHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state just added as the baseline for the bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    return "PaymentSchemeMessageItem_{clickListener=" + clickListener
        + ", price=" + price
        + ", provider=" + provider
        + ", link=" + getNavLink()
        + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaymentSchemeMessageItemModel)) return false;
    if (!super.equals(o)) return false;
    PaymentSchemeMessageItemModel that = (PaymentSchemeMessageItemModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    // price is a BigDecimal, whose equals and hashCode include scale, so 1.0 and 1.00 count as
    // different and the row is rebound.
    if (price != null ? !price.equals(that.price) : that.price != null) {
      return false;
    }
    if (provider != null ? !provider.equals(that.provider) : that.provider != null) {
      return false;
    }
    // The nav link takes part in equality even though no setter here writes it; it is read through
    // getNavLink on both models, and null equals only null.
    if (getNavLink() != null ? !getNavLink().equals(that.getNavLink()) : that.getNavLink() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // two further listener slots, always unset, hash as 0
    result = 31 * 31 * result;
    // Each field is folded in the same order that equals checks it, so models that compare equal
    // also hash alike.
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (provider != null ? provider.hashCode() : 0);
    result = 31 * result + (getNavLink() != null ? getNavLink().hashCode() : 0);
    return result;
  }
}
