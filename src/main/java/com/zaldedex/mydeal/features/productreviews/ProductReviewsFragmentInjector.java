package com.zaldedex.mydeal.features.productreviews;

public interface ProductReviewsFragmentInjector {
  /**
   * Implemented by the fragment component, which Hilt_ProductReviewsFragment casts to this type.
   */
  void injectProductReviewsFragment(ProductReviewsFragment productReviewsFragment);
}
