package com.zaldedex.mydeal.account.profile;

/**
 * The fragment component's entry for ProfileFragment: sets the fragment's injected fields.
 */
public interface ProfileFragmentInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
