package com.zaldedex.mydeal.features.sale;

import auth.Auth0Client;
import featureflags.FeatureAuthority;

/**
 * Sets the injected fields of SaleFragment; the fragment component calls these.
 */
public final class SaleFragment_MembersInjector {
  public static void injectFeatureFlags(SaleFragment instance, FeatureAuthority value) {
    instance.featureAuthority = value;
  }

  public static void injectSessionManager(SaleFragment instance, Auth0Client value) {
    instance.auth0LoginClient = value;
  }
}
