/*
 * Builds a header row with an icon and text from item_view_pdp_payment_scheme_header, configured
 * by a text resource id and by whether the icon shows. setHeaderTextRes and setIconVisible call
 * onMutation and then write through the parent's setTextResId and setVisible. addTo records the
 * hash that the pre- and post-bind hooks compare again, and equals and hashCode cover both values.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class PaymentSchemeHeaderItem extends IconTextModel
    implements GeneratedModel<IconTextModel.IconTextHolder>, PaymentSchemeHeaderItemBuilder {
  /**
   * Only whether this listener and the unbind listener are null counts in equals and hashCode.
   */
  private OnModelBoundListener<PaymentSchemeHeaderItem, IconTextHolder> onBindListener_Listener;
  private OnModelUnboundListener<PaymentSchemeHeaderItem, IconTextHolder> onUnbindListener_Listener;

  @Override
  protected IconTextHolder createNewHolder(ViewParent root) {
    return new IconTextHolder();
  }

  @Override
  public void handlePostBind(IconTextHolder holder, int position) {
    OnModelBoundListener<PaymentSchemeHeaderItem, IconTextHolder> listener = this.onBindListener_Listener;
    if(listener != null )
    { listener.onModelBound(this, holder, position); }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, IconTextHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PaymentSchemeHeaderItem setHeaderTextRes(Integer headerTextRes) {
    onMutation();
    super.setTextResId(headerTextRes);
    return this;
  }

  @Override
  public PaymentSchemeHeaderItem setIconVisible(boolean iconVisible) {
    onMutation();
    super.setVisible(iconVisible);
    return this;
  }

  @Override
  public PaymentSchemeHeaderItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentSchemeHeaderItem id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(IconTextHolder holder) {
    super.unbind(holder);
    if (onUnbindListener_Listener != null) {
      onUnbindListener_Listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_view_pdp_payment_scheme_header;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PaymentSchemeHeaderItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentSchemeHeaderItem that = (PaymentSchemeHeaderItem) o;
    if ((onBindListener_Listener == null) != (that.onBindListener_Listener == null)) {
      return false;
    }
    if ((onUnbindListener_Listener == null) != (that.onUnbindListener_Listener == null)) {
      return false;
    }
    // A null text id on both sides counts as equal; a null against any id does not.
    if (getTextResId() != null ? !getTextResId().equals(that.getTextResId()) : that.getTextResId() != null) {
      return false;
    }
    // Two headers with the same text but different icon visibility are unequal, so toggling the
    // icon alone triggers a rebind.
    return isVisible() == that.isVisible();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_Listener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_Listener != null ? 1 : 0);
    // two more terms that are always zero
    result = 31 * 31 * result;
    // Integer.hashCode is the int value itself, so a text id of 5 adds 5 here before the
    // visibility term multiplies the running result by 31 and adds 1 or 0.
    result = 31 * result + (getTextResId() != null ? getTextResId().hashCode() : 0);
    result = 31 * result + (isVisible() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentSchemeHeaderItem_{"
        + "headerText=" + getTextResId()
        + ", iconVisible=" + isVisible()
        + "}"
        + super.toString();
  }

}
