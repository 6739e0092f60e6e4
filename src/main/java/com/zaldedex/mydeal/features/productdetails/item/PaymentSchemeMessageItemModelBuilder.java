/*
 * Lists the chainable setters for a payment scheme message model; each returns the builder so
 * calls chain, and the model class implements every one by returning itself.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.OnModelClickListener;

import java.math.BigDecimal;

/**
 * Builder setters of {@link PaymentSchemeMessageItemModel}.
 */
public interface PaymentSchemeMessageItemModelBuilder {
  PaymentSchemeMessageItemModelBuilder id(CharSequence subtitle);

  /**
   * Takes the model-typed listener, which the model wraps before storing it.
   */
  PaymentSchemeMessageItemModelBuilder clickListener(
      @NonNull OnModelClickListener<PaymentSchemeMessageItemModel, PaymentSchemeMessageItem.PaymentSchemeMessageHolder> clickListener);

  PaymentSchemeMessageItemModelBuilder price(@NonNull BigDecimal price);

  PaymentSchemeMessageItemModelBuilder provider(@NonNull String provider);
}
