package com.zaldedex.mydeal.features.auth.landing;

/**
 * The fragment component implements this; Hilt_LandingFragment calls it once per instance.
 */
public interface LandingFragmentInjector {
  void injectLandingFragment(LandingFragment landingFragment);
}
