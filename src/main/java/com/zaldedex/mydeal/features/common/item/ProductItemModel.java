/*
 * Epoxy model for a product item. The setters for the product data, click listener, wishlist
 * callback and wishlist-loading state each call onMutation before writing and return the model so
 * that calls chain. Binding checks that the model stayed unchanged from when it was added through
 * the end of the bind, and unbind notifies the optional unbound listener. equals, hashCode and
 * toString read the wishlist and remove-icon state through getters, alongside the product, the
 * click listener, the wishlist callback and listener presence.
 */
package com.zaldedex.mydeal.features.common.item;

import app.product.vo.ProductItemVO;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProductItemModel
  extends ProductItem
  implements GeneratedModel<ProductItem.ProductItemHolder>
{
  /**
   * Compared only by presence in equals and hashCode.
   */
  private OnModelBoundListener<ProductItemModel, ProductItem.ProductItemHolder> boundListener;
  private OnModelUnboundListener<ProductItemModel, ProductItem.ProductItemHolder> unboundListener;
  
  @Override
  protected ProductItem.ProductItemHolder createNewHolder(ViewParent parent) {
    return new ProductItem.ProductItemHolder();
  }
  
  @Override
  public void handlePostBind(ProductItem.ProductItemHolder holder, int position) {
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, holder, position);
    }
    // This check runs after the bound listener, so a model change made inside the listener is
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder holder, ProductItem.ProductItemHolder object, int position) {
    // Checks before binding that nothing changed the model since it was added to a controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  public ProductItemModel setClickListener(@NonNull OnModelClickListener<ProductItemModel, ProductItem.ProductItemHolder> listener) {
    onMutation();
    // A null listener clears clickListener, despite the @NonNull mark.
    if (listener == null) {
      super.clickListener = null;
    } else {
      // The wrapper adapts the model-aware listener into the View.OnClickListener that the
      // superclass keeps in clickListener.
      super.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    } 
    return this;
  }
  
  @Override
  public ProductItemModel id(long id) {
    super.id(id);
    return this;
  }
  
  public ProductItemModel setId(CharSequence id) {
    super.id(id);
    return this;
  }
  
  public ProductItemModel setIdWithSuffixes(CharSequence id, CharSequence... suffixes) {
    // Epoxy derives a single id from the base id together with every suffix.
    super.id(id, suffixes);
    return this;
  }
  
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  public ProductItemModel setOnWishlistToggle(@NonNull Function1<? super Boolean, Unit> onWishlistToggle) {
    onMutation();
    // The callback is stored in onWishIconClicked, which equals and hashCode compare.
    onWishIconClicked = onWishlistToggle;
    return this;
  }
  
  public ProductItemModel productItemVO(@NonNull ProductItemVO productItem) {
    onMutation();
    productItemVO = productItem;
    return this;
  }
  
  @Override
  public void unbind(ProductItem.ProductItemHolder holder) {
    // The superclass unbinds first, and then the optional listener is told.
    super.unbind(holder);
    if (this.unboundListener != null) {
      this.unboundListener.onModelUnbound(this, holder);
    }
  }
  
  public ProductItemModel setWishlistLoading(boolean wishlistLoading) {
    onMutation();
    // The value is not kept in a field here. equals, hashCode and toString read
    // getWishlistProcessing() instead, which toString labels wishlistLoading.
    super.setAnimateWishIcon(wishlistLoading);
    return this;
  }
  
  @Override
  protected int getDefaultLayout() {
    // Layout resource used when none is set on the model.
    return 2131558659;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (o instanceof ProductItemModel) {
      if (!super.equals(o))
        return false; 
      ProductItemModel other = (ProductItemModel) o;
      if ((boundListener == null) != (other.boundListener == null))
        return false; 
      if ((unboundListener == null) != (other.unboundListener == null))
        return false; 
      ProductItemVO productItemVO = this.productItemVO;
      if (productItemVO != null) {
        if (!productItemVO.equals(other.productItemVO))
          return false; 
      } else {
        if (other.productItemVO != null)
          return false; 
      } 
      View.OnClickListener onClickListener = clickListener;
      if (onClickListener != null) {
        if (!onClickListener.equals(other.clickListener))
          return false; 
      } else {
        if (other.clickListener != null)
          return false; 
      } 
      Function1<? super Boolean, Unit> function1 = onWishIconClicked;
      if (function1 != null) {
        if (!function1.equals(other.onWishIconClicked))
          return false; 
      } else {
        if (other.onWishIconClicked != null)
          return false; 
      } 
      // Any difference in the wishlist-processing or remove-icon state makes the models unequal,
      // so Epoxy rebinds the item.
      if (getWishlistProcessing() != other.getWishlistProcessing())
        return false; 
      return (getShowRemoveIcon() == other.getShowRemoveIcon());
    } 
    return false;
  }
  
  @Override
  public int hashCode() {
    // 29791 == 31 * 31 * 31
    int i = ((super.hashCode() * 31 + (boundListener != null ? 1 : 0)) * 31 + (unboundListener != null ? 1 : 0)) * 29791;
    ProductItemVO productItemVO = this.productItemVO;
    int j = (i + (productItemVO != null ? productItemVO.hashCode() : 0)) * 31;
    View.OnClickListener onClickListener = clickListener;
    int k = (j + (onClickListener != null ? onClickListener.hashCode() : 0)) * 31;
    Function1<? super Boolean, Unit> function1 = onWishIconClicked;
    // Each boolean adds 1 or 0. For example, with k plus the callback hash equal to 10, processing
    // true and remove icon false: (10*31+1)*31+0 = 9641.
    return ((k + (function1 != null ? function1.hashCode() : 0)) * 31 + (getWishlistProcessing() ? 1 : 0)) * 31 + (getShowRemoveIcon() ? 1 : 0);
  }
  
  @Override
  public String toString() {
    // Fields are printed before the superclass string; onWishIconClicked is left out.
    return "ProductItem_{productItemVO=" + productItemVO + ", clickListener=" + clickListener + ", wishlistLoading=" + getWishlistProcessing() + ", showRemoveIcon=" + getShowRemoveIcon() + "}" + super.toString();
  }
}
