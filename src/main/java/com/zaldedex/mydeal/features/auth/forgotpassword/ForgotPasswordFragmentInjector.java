package com.zaldedex.mydeal.features.auth.forgotpassword;

/**
 * The fragment component implements this; Hilt_ForgotPasswordFragment calls it once per instance.
 */
public interface ForgotPasswordFragmentInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}
