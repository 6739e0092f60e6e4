package com.zaldedex.mydeal.account.profile;

/**
 * The fragment component implements this; Hilt_ProfileFragment calls it once per instance.
 */
public interface ProfileFragmentInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
