package com.zaldedex.mydeal.features.auth.verification;

/**
 * The fragment component implements this; Hilt_VerificationFragment calls it once per instance.
 */
public interface VerificationFragmentInjector {
  void injectVerificationFragment(VerificationFragment verificationFragment);
}
