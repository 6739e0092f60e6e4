package com.zaldedex.mydeal.account.security;

import dagger.internal.Preconditions;

/**
 * Provides the class name of SecurityViewModel as its view model key.
 */
public final class SecurityViewModelKeyProvider {
  public static String getViewModelKey() {
    // The key is derived from the fully qualified class name, so it follows any rename of the
    // class.
    return Preconditions.checkNotNullFromProvides(SecurityViewModelClassName.getViewModelClassName());
  }
}
