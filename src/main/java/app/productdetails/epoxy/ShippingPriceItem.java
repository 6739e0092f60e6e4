/*
 * Builds the shipping row of a product page from item_view_product_shipping. It holds a freight
 * value, a post code string, a flag for showing a post code prompt, a contact callback and a
 * wrapped click listener for the postal suburb. Each builder method calls onMutation and fills one
 * parent field or setter, often under a different name. addTo records the hash that the pre- and
 * post-bind hooks compare again, and equals and hashCode cover all five values so the diff sees a
 * change to any of them.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.zaldedex.module.domain.features.productdetails.model.Freight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ShippingPriceItem extends FreightInfoModel
    implements GeneratedModel<FreightInfoModel.FreightInfoHolder>, FreightItemBuilder {
  /**
   * Only whether this listener and the unbind listener are null counts in equals and hashCode.
   */
  private OnModelBoundListener<ShippingPriceItem, FreightInfoHolder> onBindListener_Listener;
  private OnModelUnboundListener<ShippingPriceItem, FreightInfoHolder>
      onUnbindListener_Listener;

  @Override
  public ShippingPriceItem onPostalSuburbClickListener(
      @NonNull OnModelClickListener<ShippingPriceItem, FreightInfoHolder> listener) {
    onMutation();
    // A null listener clears clickListener. Any other listener is wrapped so the callback receives
    // this model and its holder, and the wrapper is the value equals and hashCode use.
    if (listener == null) {
      clickListener = null;
    } else {
      clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  protected FreightInfoHolder createNewHolder(ViewParent root) {
    return new FreightInfoHolder();
  }

  @Override
  public ShippingPriceItem freight(@NonNull Freight freight) {
    onMutation();
    super.freight = freight;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(FreightInfoHolder holder, int position) {
    OnModelBoundListener<ShippingPriceItem, FreightInfoHolder> listener = this.onBindListener_Listener;
    if(listener != null )
    { listener.onModelBound(this, holder, position); }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, FreightInfoHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShippingPriceItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShippingPriceItem id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ShippingPriceItem isFreeShipping(boolean showPostCodePrompt) {
    onMutation();
    // The argument sets the show-post-code-prompt flag, which equals, hashCode and toString read
    // back through getShowPostCodePrompt.
    super.setShowPostCodePrompt(showPostCodePrompt);
    return this;
  }

  @Override
  public ShippingPriceItem onShippingInfoClickListener(@NonNull Function0<Unit> onAction) {
    onMutation();
    // The Function0 is assigned to onContactUsClick. equals compares it with its own equals, so a
    // fresh lambda on each build makes the model unequal.
    super.onContactUsClick = onAction;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_view_product_shipping;
  }

  @Override
  public ShippingPriceItem postalCodeLabel(@NonNull String postCode) {
    onMutation();
    // postalCodeLabel writes the postCode field.
    super.postCode = postCode;
    return this;
  }

  @Override
  public void unbind(FreightInfoHolder holder) {
    super.unbind(holder);
    if (onUnbindListener_Listener != null) {
      onUnbindListener_Listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ShippingPriceItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShippingPriceItem that = (ShippingPriceItem) o;
    if ((onBindListener_Listener == null) != (that.onBindListener_Listener == null)) {
      return false;
    }
    if ((onUnbindListener_Listener == null) != (that.onUnbindListener_Listener == null)) {
      return false;
    }
    if (freight != null ? !freight.equals(that.freight) : that.freight != null) {
      return false;
    }
    // The prompt flag is the only primitive compared here.
    if (getShowPostCodePrompt() != that.getShowPostCodePrompt()) {
      return false;
    }
    if (postCode != null ? !postCode.equals(that.postCode) : that.postCode != null) {
      return false;
    }
    if (onContactUsClick != null ? !onContactUsClick.equals(that.onContactUsClick) : that.onContactUsClick != null) {
      return false;
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_Listener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_Listener != null ? 1 : 0);
    // two more terms that are always zero
    result = 31 * 31 * result;
    result = 31 * result + (freight != null ? freight.hashCode() : 0);
    // Example: two items that differ only in the prompt flag differ by 1 at this step. The three
    // later multiplications by 31 turn that into 29791 in the final hash, modulo int wraparound.
    result = 31 * result + (getShowPostCodePrompt() ? 1 : 0);
    result = 31 * result + (postCode != null ? postCode.hashCode() : 0);
    result = 31 * result + (onContactUsClick != null ? onContactUsClick.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShippingPriceItem_{"
        + "freight=" + freight
        + ", notPerUnitShipping=" + getShowPostCodePrompt()
        + ", postCode=" + postCode
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

}
