package com.zaldedex.mydeal.account.myaccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyAccountViewModelKeyProvider implements Factory<String> {
  /**
   * The literal is never null, so this not-null check never throws.
   */
  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(MyAccountViewModelClassName.getClassName());
  }
}
