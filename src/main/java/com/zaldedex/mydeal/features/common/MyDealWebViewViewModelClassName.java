package com.zaldedex.mydeal.features.common;

/**
 * Holds the fully qualified class name of MyDealWebViewViewModel.
 */
public final class MyDealWebViewViewModelClassName {
  /**
   * Returns the fully qualified class name of MyDealWebViewViewModel.
   */
  public static String getViewModelClassName() {
    // Must match MyDealWebViewViewModel's real package and name. Moving or renaming that class
    // without updating this changes the key.
    return "com.zaldedex.mydeal.features.common.MyDealWebViewViewModel";
  }
}
