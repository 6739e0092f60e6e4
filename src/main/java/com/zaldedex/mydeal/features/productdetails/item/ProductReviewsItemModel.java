/*
 * Epoxy model for the product page's reviews carousel, filled through chained setters before it is
 * added to an EpoxyController. Each setter calls onMutation before writing to the parent item's
 * state, so Epoxy can catch a change made after the model was added. addTo has Epoxy record the
 * model's state, and handlePreBind and handlePostBind check it again, which is why equals and
 * hashCode cover every bound value. Bind and unbind listeners run after the view is bound or
 * unbound when they are non-null.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.mydeal.R;
import com.zaldedex.module.domain.features.common.Image;
import com.zaldedex.module.domain.features.reviews.model.ProductReview;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Epoxy model for {@link ProductReviewsItem} with bind and unbind listener support.
 */
public class ProductReviewsItemModel extends ProductReviewsItem implements GeneratedModel<ProductReviewsItem.ReviewsHolder>, ProductReviewCarouselBuilder {
  /**
   * Called after each bind when non-null; equals and hashCode look only at whether it is set, not
   * at which listener it is.
   */
  private OnModelBoundListener<ProductReviewsItemModel, ReviewsHolder> onBindListener;
  private OnModelUnboundListener<ProductReviewsItemModel, ReviewsHolder> onUnbindListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added first, then Epoxy records the state that
    // validateStateHasNotChangedSinceAdded later compares against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_product_review_carousel;
  }

  @Override
  protected ReviewsHolder createNewHolder(ViewParent parent) {
    return new ReviewsHolder();
  }

  /**
   * A null list is accepted here; hashCode counts it as 0 and equals matches it only with another
   * null.
   */
  @Override
  public ProductReviewsItemModel images(List<Image> customerImages) {
    onMutation();
    super.setImages(customerImages);
    return this;
  }

  /**
   * The listener runs before the check, so a listener that changes the model while binding is
   * reported by the check with the message below.
   */
  @Override
  public void handlePostBind(ReviewsHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ReviewsHolder data, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ProductReviewsItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProductReviewsItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Mixes the parent's hash with each bound value in the order equals compares them, and int
   * overflow simply wraps. For example, with a parent hash of 1 and both listeners set, the first
   * two steps give 1*31+1 = 32 and 32*31+1 = 993.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    // Multiplies by 29791 (31 cubed) rather than 31 before the reviews hash is added, so 993
    // becomes 29582463 plus that hash.
    result = 31 * 31 * 31 * result + (getReviews() != null ? getReviews().hashCode() : 0);
    result = 31 * result + getReviewCount();
    result = 31 * result + (getOnReviewClick() != null ? getOnReviewClick().hashCode() : 0);
    result = 31 * result + (getOnSourceClick() != null ? getOnSourceClick().hashCode() : 0);
    result = 31 * result + (getOnImageClick() != null ? getOnImageClick().hashCode() : 0);
    result = 31 * result + (getOnImageClickSingle() != null ? getOnImageClickSingle().hashCode() : 0);
    // onViewAllClick is read as a field, not through a getter, both here and in equals.
    result = 31 * result + (onViewAllClick != null ? onViewAllClick.hashCode() : 0);
    result = 31 * result + (getImages() != null ? getImages().hashCode() : 0);
    result = 31 * result + (getImagesExpanded() ? 1 : 0);
    result = 31 * result + (getShowImages() ? 1 : 0);
    result = 31 * result + (getShowCardDetails() ? 1 : 0);
    return result;
  }

  /**
   * The callback given here becomes the single-image click handler through setOnImageClickSingle.
   */
  @Override
  public ProductReviewsItemModel onSeeAllClick(Function1<? super Image, Unit> onCustomerImageClickSingle) {
    onMutation();
    super.setOnImageClickSingle(onCustomerImageClickSingle);
    return this;
  }

  @Override
  public ProductReviewsItemModel onImageClick(Function2<? super Image, ? super ProductReview, Unit> onImageClick) {
    onMutation();
    super.setOnImageClick(onImageClick);
    return this;
  }

  @Override
  public ProductReviewsItemModel onViewAllReviewsClick(@NonNull Function0<Unit> onViewAllClick) {
    onMutation();
    this.onViewAllClick = onViewAllClick;
    return this;
  }

  @Override
  public ProductReviewsItemModel reviews(List<ProductReview> reviews) {
    onMutation();
    super.setReviews(reviews);
    return this;
  }

  /**
   * The flag passed as loading is stored with setShowImages, which toString prints as
   * showCustomerImages.
   */
  @Override
  public ProductReviewsItemModel isLoading(boolean loading) {
    onMutation();
    super.setShowImages(loading);
    return this;
  }

  /**
   * The flag passed as empty is stored with setImagesExpanded.
   */
  @Override
  public ProductReviewsItemModel isEmpty(boolean empty) {
    onMutation();
    super.setImagesExpanded(empty);
    return this;
  }

  /**
   * The flag passed as hasMore is stored with setShowCardDetails.
   */
  @Override
  public ProductReviewsItemModel hasMore(boolean hasMore) {
    onMutation();
    super.setShowCardDetails(hasMore);
    return this;
  }

  /**
   * The value passed as spanCount becomes the count read by getReviewCount; no range is checked
   * here.
   */
  @Override
  public ProductReviewsItemModel totalReviewCount(int spanCount) {
    onMutation();
    super.setReviewCount(spanCount);
    return this;
  }

  /**
   * The parent unbinds first, so the listener sees the holder after the parent's own unbind.
   */
  @Override
  public void unbind(ReviewsHolder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public String toString() {
    // Labels are fixed text: showCustomerImagesViewMore prints getImagesExpanded and
    // showReviewCardImages prints getShowCardDetails. Callbacks and listeners are left out.
    return "ProductReviewsItem_{"
        + "reviewList=" + getReviews()
        + ", totalReviewCount=" + getReviewCount()
        + ", customerImages=" + getImages()
        + ", showCustomerImagesViewMore=" + getImagesExpanded()
        + ", showCustomerImages=" + getShowImages()
        + ", showReviewCardImages=" + getShowCardDetails()
        + "}"
        + super.toString();
  }

  /**
   * Models match only when the parent state, the listener presence and every bound value match.
   * Callbacks use their own equals, so distinct callback objects without an equals override count
   * as different.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProductReviewsItemModel)) return false;
    if (!super.equals(o)) return false;
    ProductReviewsItemModel that = (ProductReviewsItemModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if (getReviews() != null ? !getReviews().equals(that.getReviews()) : that.getReviews() != null) {
      return false;
    }
    if (getReviewCount() != that.getReviewCount()) {
      return false;
    }
    if (getOnReviewClick() != null ? !getOnReviewClick().equals(that.getOnReviewClick()) : that.getOnReviewClick() != null) {
      return false;
    }
    if (getOnSourceClick() != null ? !getOnSourceClick().equals(that.getOnSourceClick()) : that.getOnSourceClick() != null) {
      return false;
    }
    if (getOnImageClick() != null ? !getOnImageClick().equals(that.getOnImageClick()) : that.getOnImageClick() != null) {
      return false;
    }
    if (getOnImageClickSingle() != null ? !getOnImageClickSingle().equals(that.getOnImageClickSingle()) : that.getOnImageClickSingle() != null) {
      return false;
    }
    if (onViewAllClick != null ? !onViewAllClick.equals(that.onViewAllClick) : that.onViewAllClick != null) {
      return false;
    }
    if (getImages() != null ? !getImages().equals(that.getImages()) : that.getImages() != null) {
      return false;
    }
    if (getImagesExpanded() != that.getImagesExpanded()) {
      return false;
    }
    if (getShowImages() != that.getShowImages()) {
      return false;
    }
    return getShowCardDetails() == that.getShowCardDetails();
  }
}
