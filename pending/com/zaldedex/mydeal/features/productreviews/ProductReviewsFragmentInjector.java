package com.zaldedex.mydeal.features.productreviews;

/**
 * The fragment component's entry for ProductReviewsFragment: sets the fragment's injected fields.
 */
public interface ProductReviewsFragmentInjector {
  void injectProductReviewsFragment(ProductReviewsFragment productReviewsFragment);
}
