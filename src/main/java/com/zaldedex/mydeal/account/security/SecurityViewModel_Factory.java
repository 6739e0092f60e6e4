/*
 * Builds a SecurityViewModel from its four repository and analytics dependencies, passing them to
 * the constructor in the same order, with no other work or caching.
 */
package com.zaldedex.mydeal.account.security;

import com.zaldedex.module.data.features.auth.AuthRepository;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.user.UserDetailsRepository;

public final class SecurityViewModel_Factory {
  public static SecurityViewModel newInstance(AuthRepository AuthRepository, UserDetailsRepository UserDetailsRepository, AnalyticsListener AnalyticsListener, AnalyticsTracker AnalyticsTracker) {
    return new SecurityViewModel(AuthRepository, UserDetailsRepository, AnalyticsListener, AnalyticsTracker);
  }
}
