/*
 * Supplies the Epoxy wiring for the coupon code banner model. Each new view gets a fresh
 * DiscountHolder and the item_discount_code layout. Every setter records the change through
 * onMutation and then stores the value on the DiscountModel superclass. equals and hashCode
 * compare the discount amounts, the minimum cart value and both margin resources, and Epoxy relies
 * on them when diffing to decide whether the banner must rebind.
 */
package commonitems;

import android.view.ViewParent;

import androidx.annotation.DimenRes;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import app.ui.discount.DiscountModel;
import com.zaldedex.mydeal.R;
import java.util.Objects;

/**
 * Epoxy model of DiscountModel: the coupon code banner. The chained setters return this model.
 */
public class DiscountModelBuilder extends DiscountModel {

  @Override
  protected DiscountModel.DiscountHolder createNewHolder(ViewParent parent) {
    return new DiscountModel.DiscountHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_discount_code;
  }

  @Override
  public DiscountModelBuilder id(CharSequence key) {
    super.id(key);
    return this;
  }

  public DiscountModelBuilder setHorizontalMarginRes(@DimenRes int horizontalMarginRes) {
    // onMutation runs before the value is stored, so Epoxy can reject a change to a model already
    // added to a controller before any field changes.
    onMutation();
    super.setHorizontalMarginRes(Integer.valueOf(horizontalMarginRes));
    return this;
  }

  public DiscountModelBuilder setTopMarginRes(@DimenRes int topMarginRes) {
    onMutation();
    super.setTopMarginRes(Integer.valueOf(topMarginRes));
    return this;
  }

  public DiscountModelBuilder setOnClickListener(
      OnModelClickListener<DiscountModelBuilder, DiscountModel.DiscountHolder> listener) {
    onMutation();
    // The listener is wrapped so that it receives this model and its holder, not only the clicked
    // View.
    super.setClickListener(new WrappedEpoxyModelClickListener<>(listener));
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DiscountModelBuilder) || !super.equals(o)) return false;
    DiscountModelBuilder that = (DiscountModelBuilder) o;
    // The click listener is not compared here. Equality rests on super.equals plus these five
    // values.
    return Objects.equals(getPercentDiscount(), that.getPercentDiscount())
        && Objects.equals(getFlatDiscount(), that.getFlatDiscount())
        && Objects.equals(getMinCartValue(), that.getMinCartValue())
        && Objects.equals(getTopMarginRes(), that.getTopMarginRes())
        && Objects.equals(getHorizontalMarginRes(), that.getHorizontalMarginRes());
  }

  @Override
  public int hashCode() {
    // Mixes the superclass hash with the same five values that equals compares, so equal models
    // give equal hashes.
    return 31 * super.hashCode() + Objects.hash(getPercentDiscount(), getFlatDiscount(),
        getMinCartValue(), getTopMarginRes(), getHorizontalMarginRes());
  }
}
