package com.zaldedex.mydeal.features.home;

/**
 * The fragment component's entry for HomeFragment: sets the fragment's injected fields.
 */
public interface HomeFragmentInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
