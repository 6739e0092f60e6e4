package com.zaldedex.mydeal.features.search;

/**
 * What Hilt generates for an injected fragment: the fragment component implements it, and
 * Hilt_SearchTabFragment casts its component to it.
 */
public interface SearchTabFragmentInjector {
  void injectSearchTabFragment(SearchTabFragment searchTabFragment);
}
