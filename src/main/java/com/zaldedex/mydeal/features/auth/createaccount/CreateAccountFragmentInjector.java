package com.zaldedex.mydeal.features.auth.createaccount;

/**
 * The fragment component implements this; Hilt_CreateAccountFragment calls it once per instance.
 */
public interface CreateAccountFragmentInjector {
  void injectCreateAccountFragment(CreateAccountFragment createAccountFragment);
}
