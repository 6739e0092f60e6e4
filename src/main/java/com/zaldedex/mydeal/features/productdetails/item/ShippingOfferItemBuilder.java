/*
 * Chained setters for a shipping offer model: original and current prices as BigDecimal, shipping
 * text, a string id, and a click listener typed to ShippingOfferItemModel and its holder.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.OnModelClickListener;

import java.math.BigDecimal;

/**
 * Builder methods of the shipping offer model.
 */
public interface ShippingOfferItemBuilder {
  ShippingOfferItemBuilder originalPrice(@NonNull BigDecimal originalPrice);

  ShippingOfferItemBuilder shippingText(String shippingText);

  ShippingOfferItemBuilder price(@NonNull BigDecimal price);

  ShippingOfferItemBuilder id(CharSequence key);

  ShippingOfferItemBuilder onClick(
      OnModelClickListener<ShippingOfferItemModel, ShippingOfferItem.ShippingOfferHolder> shippingOffers);
}
