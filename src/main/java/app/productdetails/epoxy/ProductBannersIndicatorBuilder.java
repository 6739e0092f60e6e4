/*
 * Chainable builder setting a text id, a total image count and a non-null indicator string.
 */
package app.productdetails.epoxy;

import androidx.annotation.NonNull;

public interface ProductBannersIndicatorBuilder {
  ProductBannersIndicatorBuilder id(CharSequence description);

  ProductBannersIndicatorBuilder setTotalImages(int totalImages);

  ProductBannersIndicatorBuilder setTxtIndicator(@NonNull String txtIndicator);
}
