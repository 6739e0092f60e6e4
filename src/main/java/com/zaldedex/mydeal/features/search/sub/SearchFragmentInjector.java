package com.zaldedex.mydeal.features.search.sub;

/**
 * What Hilt generates for an injected fragment: the fragment component implements it, and
 * Hilt_SearchFragment casts its component to it.
 */
public interface SearchFragmentInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
