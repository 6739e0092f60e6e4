package com.zaldedex.mydeal.account.security;

/**
 * Holds the fully qualified class name of SecurityViewModel.
 */
public final class SecurityViewModelClassName {
  /**
   * Returns the fully qualified class name of SecurityViewModel.
   */
  public static String getViewModelClassName() {
    // Must match SecurityViewModel's real package and name. Moving or renaming that class without
    // updating this changes the key.
    return "com.zaldedex.mydeal.account.security.SecurityViewModel";
  }
}
