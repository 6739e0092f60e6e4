package com.zaldedex.mydeal.features.seller;

/**
 * The fragment component implements this; Hilt_SellerProfileFragment calls it once per instance.
 */
public interface SellerProfileFragmentInjector {
  void injectSellerProfileFragment(SellerProfileFragment sellerProfileFragment);
}
