/*
 * Supplies OnboardingViewModel's fully qualified class name as its key, throwing
 * NullPointerException if that name is ever null.
 */
package com.zaldedex.mydeal.features.onboarding;

import dagger.internal.Preconditions;

public final class OnboardingViewModelKey_Factory {
  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(OnboardingViewModelClassName.getClassName());
  }
}
