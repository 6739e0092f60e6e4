/*
 * Creates a new MyAccountViewModel on each call from the auth and address repositories plus two
 * analytics trackers, passing them to the constructor in that same order.
 */
package com.zaldedex.mydeal.account.myaccount;

import addresses.AddressesRepository;
import app.analytics.dispatch.AnalyticsListener;
import com.zaldedex.module.data.features.auth.AuthRepository;
import app.analytics3.AnalyticsTracker;

public final class MyAccountViewModelFactory {
  public static MyAccountViewModel newInstance(AuthRepository authRepository,
      AddressesRepository addressRepository, AnalyticsListener eventTracker,
      AnalyticsTracker solraRen) {
    return new MyAccountViewModel(authRepository, addressRepository, eventTracker, solraRen);
  }
}
