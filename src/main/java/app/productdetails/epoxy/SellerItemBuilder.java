/*
 * Chained setters for a seller row: an id, six text values, a SellerRating and three click
 * listeners. The listeners are typed on SellerItemModel and its SellerInfoHolder, so a callback
 * receives the clicked row's model and holder.
 */
package app.productdetails.epoxy;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.OnModelClickListener;
import com.zaldedex.module.domain.features.productdetails.model.SellerRating;

public interface SellerItemBuilder {

    SellerItemBuilder id(CharSequence id);

    SellerItemBuilder setImageUrl(String imageUrl);

    SellerItemBuilder setSeller(String seller);

    SellerItemBuilder setLabel(String label);

    SellerItemBuilder onClickBrandListener(@NonNull OnModelClickListener<SellerItemModel, SellerInfoEpoxyModel.SellerInfoHolder> onClickListener);

    SellerItemBuilder setBrandName(String brandName);

    SellerItemBuilder setSellerRating(SellerRating sellerRating);

    SellerItemBuilder setSellerLink(String sellerLink);

    /**
     * This setter, onClickBrandListener and onClickSellerListener share one listener type, so the
     * caller tells the three targets apart only by which setter it calls.
     */
    SellerItemBuilder onClickSellerRatingInfoListener(@NonNull OnModelClickListener<SellerItemModel, SellerInfoEpoxyModel.SellerInfoHolder> onClickListener);

    SellerItemBuilder onClickSellerListener(@NonNull OnModelClickListener<SellerItemModel, SellerInfoEpoxyModel.SellerInfoHolder> onClickListener);

    SellerItemBuilder setBrandLink(String brandLink);
}
