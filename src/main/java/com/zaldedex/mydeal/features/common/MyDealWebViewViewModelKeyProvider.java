package com.zaldedex.mydeal.features.common;

import dagger.internal.Preconditions;

/**
 * Provides the class name of MyDealWebViewViewModel as its view model key.
 */
public final class MyDealWebViewViewModelKeyProvider {
  public static String getViewModelKey() {
    // The key is derived from the fully qualified class name, so it follows any rename of the
    // class.
    return Preconditions.checkNotNullFromProvides(MyDealWebViewViewModelClassName.getViewModelClassName());
  }
}
