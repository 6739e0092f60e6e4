/*
 * Supplies the My Account view model's class name as a key, passed through Dagger's non-null
 * check.
 */
package com.zaldedex.mydeal.account.myaccount;

import dagger.internal.Preconditions;

public final class MyAccountViewModelKeyProvider {
  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(MyAccountViewModelClassName.getClassName());
  }
}
