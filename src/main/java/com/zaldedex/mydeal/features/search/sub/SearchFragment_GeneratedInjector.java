package com.zaldedex.mydeal.features.search.sub;

/**
 * What Hilt generates for an injected fragment: the fragment component implements it, and
 * Hilt_SearchFragment casts its component to it.
 */
public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
