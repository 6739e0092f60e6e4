package com.zaldedex.mydeal.features.auth.landing;

/**
 * Injects the dependencies of LandingActivity.
 */
public interface LandingActivityInjector {

  /**
   * Called from Hilt_LandingActivity.inject(), whose flag stops a second call from there.
   */
  void inject(LandingActivity activity);
}
