package com.zaldedex.mydeal.features.wishlist;

import featureflags.FeatureAuthority;

/**
 * Sets the injected fields of WishListFragment; the fragment component calls these.
 */
public final class WishListFragment_MembersInjector {
  public static void injectFeatureFlags(WishListFragment instance, FeatureAuthority value) {
    instance.featureAuthority = value;
  }
}
