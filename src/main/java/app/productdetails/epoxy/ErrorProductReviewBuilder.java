/*
 * Chainable builder setting a text id and a non-null message.
 */
package app.productdetails.epoxy;

import androidx.annotation.NonNull;

public interface ErrorProductReviewBuilder {
  ErrorProductReviewBuilder id(CharSequence description);

  ErrorProductReviewBuilder setMessage(@NonNull String message);
}
