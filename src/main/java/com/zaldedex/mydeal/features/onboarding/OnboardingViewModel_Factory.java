/*
 * Builds an OnboardingViewModel from an Auth0 client, the preferences repository and two analytics
 * collaborators, passing them to the constructor in the order received.
 */
package com.zaldedex.mydeal.features.onboarding;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import com.zaldedex.module.data.features.PreferencesRepository;
import auth.Auth0Client;

public final class OnboardingViewModel_Factory {
  public static OnboardingViewModel newInstance(Auth0Client auth0Client,
      PreferencesRepository preferencesRepository, AnalyticsListener eventTracker,
      AnalyticsTracker analyticsTracker) {
    return new OnboardingViewModel(auth0Client, preferencesRepository, eventTracker, analyticsTracker);
  }
}
