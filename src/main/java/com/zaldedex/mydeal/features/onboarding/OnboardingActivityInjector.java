/*
 * Declares the single method the component uses to fill an OnboardingActivity's injected fields.
 */
package com.zaldedex.mydeal.features.onboarding;

public interface OnboardingActivityInjector {
  void inject(OnboardingActivity onboardingActivity);
}
