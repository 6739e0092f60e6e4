/*
 * Chainable builder setting a non-null price, its text form and a text id.
 */
package app.productdetails.epoxy;

import androidx.annotation.NonNull;

import java.math.BigDecimal;

public interface ProductPriceBuilder {
  ProductPriceBuilder setPrice(@NonNull BigDecimal price);

  ProductPriceBuilder id(CharSequence description);

  ProductPriceBuilder setPriceText(@NonNull String strPrice);
}
