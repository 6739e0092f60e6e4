package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * Builds a list row for the banner indicator, holding a total image count and an indicator string
 * that it stores through IndicatorModel's own setters. setTotalImages and setTxtIndicator call
 * onMutation before forwarding. addTo puts the model into an Epoxy controller and records its
 * state, and both bind hooks then check that hashCode is unchanged. The total count enters equals
 * and hashCode as a plain int, so any new count makes the row differ.
 */
public class ProductBannersIndicatorItem extends IndicatorModel implements GeneratedModel<IndicatorModel.IndicatorHolder>, ProductBannersIndicatorBuilder {
  private OnModelBoundListener<ProductBannersIndicatorItem, IndicatorModel.IndicatorHolder> onBoundListener;

  private OnModelUnboundListener<ProductBannersIndicatorItem, IndicatorModel.IndicatorHolder> onVisibilityListener;

  @Override
  protected IndicatorModel.IndicatorHolder createNewHolder(ViewParent parent) {
    // Returns a new holder per call; the parent argument is ignored.
    return new IndicatorModel.IndicatorHolder();
  }

  @Override
  public void handlePostBind(IndicatorModel.IndicatorHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }

    // After the bound listener, so a change made during the bind or by the listener is reported
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder poxyHolder, IndicatorModel.IndicatorHolder holder,
      int position) {
    // Reports a change made between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public ProductBannersIndicatorItem id(long id) {
    // Returns the subclass type, so the count and text setters can follow in one chain.
    super.id(id);
    return this;
  }

  @Override
  public ProductBannersIndicatorItem id(CharSequence description) {
    super.id(description);
    return this;
  }

  @Override
  public ProductBannersIndicatorItem setTotalImages(int totalImages) {
    // onMutation runs before the base setter, so the change on an added model is flagged before
    // the count moves.
    onMutation();
    super.setTotalCount(totalImages);
    return this;
  }

  @Override
  public ProductBannersIndicatorItem setTxtIndicator(@NonNull String indicator) {
    onMutation();
    // The value is stored through the base setter and read back with getIndicatorText in equals,
    // hashCode and toString.
    super.setIndicatorText(indicator);
    return this;
  }

  @Override
  public void unbind(IndicatorModel.IndicatorHolder holder) {
    // The base unbind completes before the unbound listener is called.
    super.unbind(holder);
    if (onVisibilityListener != null) {
      onVisibilityListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the recorded state matches the model as it sits in the
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.product_banners_indicator;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProductBannersIndicatorItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductBannersIndicatorItem that = (ProductBannersIndicatorItem) o;
    // Only whether each listener is set is compared.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    // Compared by value, so a count of 0 and an unset count look the same if the base defaults to
    // 0.
    if (getTotalCount() != that.getTotalCount()) {
      return false;
    }
    if (getIndicatorText() != null ? !getIndicatorText().equals(that.getIndicatorText()) : that.getIndicatorText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBoundListener != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityListener != null ? 1 : 0);
    // two empty slots, always zero
    _result = 31 * _result;
    _result = 31 * _result;
    // With super.hashCode() of 1, no listeners and a count of 3, this step gives 923521 times 31
    // plus 3, which is 28629154, before the text hash is folded in.
    _result = 31 * _result + getTotalCount();
    _result = 31 * _result + (getIndicatorText() != null ? getIndicatorText().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ProductBannersIndicatorItem_{"
        + "totalImages=" + getTotalCount()
        + ", txtIndicator=" + getIndicatorText()
        + "}"
        + super.toString();
  }
}
