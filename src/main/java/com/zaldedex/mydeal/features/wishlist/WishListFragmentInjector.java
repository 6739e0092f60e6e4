package com.zaldedex.mydeal.features.wishlist;

/**
 * The fragment component implements this; Hilt_WishListFragment calls it once per instance.
 */
public interface WishListFragmentInjector {
  void injectWishListFragment(WishListFragment wishListFragment);
}
