package com.zaldedex.mydeal.features.auth.login;

/**
 * The fragment component implements this; Hilt_LoginFragment calls it once per instance.
 */
public interface LoginFragmentInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
