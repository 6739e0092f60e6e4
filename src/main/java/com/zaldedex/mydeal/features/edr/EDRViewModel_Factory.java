/*
 * Builds an EDRViewModel by handing its three dependencies to the constructor in the same order,
 * keeping nothing between calls.
 */
package com.zaldedex.mydeal.features.edr;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.edr.EdrDetailsRepository;

public final class EDRViewModel_Factory {
  public static EDRViewModel newInstance(AnalyticsListener eventTracker, EdrDetailsRepository edrDetailsRepository, AnalyticsTracker solraRen) {
    return new EDRViewModel(eventTracker, edrDetailsRepository, solraRen);
  }
}
