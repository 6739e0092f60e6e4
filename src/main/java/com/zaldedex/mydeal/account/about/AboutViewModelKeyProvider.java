/*
 * Supplies the About view model's class name as a key, passed through Dagger's non-null check.
 */
package com.zaldedex.mydeal.account.about;

import dagger.internal.Preconditions;

public final class AboutViewModelKeyProvider {
  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(AboutViewModelClassName.getClassName());
  }
}
