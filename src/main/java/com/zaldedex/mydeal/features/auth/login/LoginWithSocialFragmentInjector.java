package com.zaldedex.mydeal.features.auth.login;

/**
 * The fragment component implements this; Hilt_LoginWithSocialFragment calls it once per instance.
 */
public interface LoginWithSocialFragmentInjector {
  void injectLoginWithSocialFragment(LoginWithSocialFragment loginFragment);
}
