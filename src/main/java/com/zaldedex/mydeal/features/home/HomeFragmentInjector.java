package com.zaldedex.mydeal.features.home;

/**
 * What Hilt generates for an injected fragment: the fragment component implements it, and
 * Hilt_HomeFragment casts its component to it.
 */
public interface HomeFragmentInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
