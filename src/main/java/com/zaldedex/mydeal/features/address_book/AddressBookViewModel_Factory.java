/*
 * Creates a new AddressBookViewModel on every call, passing the address repository and both
 * analytics trackers straight through in constructor order.
 */
package com.zaldedex.mydeal.features.address_book;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.checkout.AddressRepository;

public final class AddressBookViewModel_Factory {
  public static AddressBookViewModel newInstance(AddressRepository addressBookRepository, AnalyticsListener eventTracker, AnalyticsTracker solraRen) {
    return new AddressBookViewModel(addressBookRepository, eventTracker, solraRen);
  }
}
