package com.zaldedex.mydeal.features.wishlist;

/**
 * The fragment component's entry for WishListFragment: sets the fragment's injected fields.
 */
public interface WishListFragmentInjector {
  void injectWishListFragment(WishListFragment wishListFragment);
}
