package com.zaldedex.mydeal.features.category.listing;

/**
 * The fragment component's entry for CategoryListingFragment: sets the fragment's injected fields.
 */
public interface CategoryListingFragmentInjector {
  void injectCategoryListingFragment(CategoryListingFragment categoryListingFragment);
}
