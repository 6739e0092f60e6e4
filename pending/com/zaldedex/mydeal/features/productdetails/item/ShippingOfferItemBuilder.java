package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.O_2;

import java.math.BigDecimal;

/**
 * Builder methods of the shipping offer model.
 */
public interface ShippingOfferItemBuilder {
  ShippingOfferItemBuilder setOriginalPrice(@NonNull BigDecimal originalPrice);

  ShippingOfferItemBuilder setShippingText(String shippingText);

  ShippingOfferItemBuilder setPrice(@NonNull BigDecimal price);

  ShippingOfferItemBuilder setKey(CharSequence key);

  /**
   * The offers type is parameterized by the offer model and its holder.
   */
  ShippingOfferItemBuilder setShippingOffers(
      O_2<ShippingOfferItemModel, ShippingOfferItem.ShippingOfferHolder> shippingOffers);
}
