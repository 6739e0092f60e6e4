package com.zaldedex.mydeal.account.security;

import pg.c_2;
import pg.e_2;

/**
 * Provides the class name of SecurityViewModel as its view model key.
 */
public final class SecurityViewModelKeyProvider
  implements c_2<String>
{
  public static String getViewModelKey() {
    // The key is derived from the fully qualified class name, so it follows any rename of the
    // class.
    return e_2.e(SecurityViewModelClassName.getViewModelClassName());
  }
}
