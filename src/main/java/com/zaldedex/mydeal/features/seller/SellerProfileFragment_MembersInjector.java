package com.zaldedex.mydeal.features.seller;

import featureflags.FeatureAuthority;

/**
 * Sets the injected fields of SellerProfileFragment; the fragment component calls these.
 */
public final class SellerProfileFragment_MembersInjector {
  public static void injectFeatureFlags(SellerProfileFragment instance, FeatureAuthority value) {
    instance.featureAuthority = value;
  }
}
