package com.zaldedex.mydeal.features.seller;

/**
 * The fragment component's entry for SellerProfileFragment: sets the fragment's injected fields.
 */
public interface SellerProfileFragmentInjector {
  void injectSellerProfileFragment(SellerProfileFragment sellerProfileFragment);
}
