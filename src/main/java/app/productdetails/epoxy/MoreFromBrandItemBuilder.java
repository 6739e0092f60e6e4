/*
 * Chained setters for a brand row: an id, four text values and a click listener typed on
 * MoreFromBrandItemModel and its BrandHolder, each returning the builder.
 */
package app.productdetails.epoxy;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.OnModelClickListener;

public interface MoreFromBrandItemBuilder {

    MoreFromBrandItemBuilder id(CharSequence id);

    MoreFromBrandItemBuilder setImageUrl(String imageUrl);

    MoreFromBrandItemBuilder setSeller(String seller);

    MoreFromBrandItemBuilder setBrandLink(String brandLink);

    MoreFromBrandItemBuilder setBrandName(String brandName);

    MoreFromBrandItemBuilder setOnClickBrandListener(@NonNull OnModelClickListener<MoreFromBrandItemModel, BrandEpoxyModel.BrandHolder> onClickListener);
}
