/*
 * Creates a new EditAddressBookViewModel on every call, passing all six dependencies straight
 * through in constructor order.
 */
package com.zaldedex.mydeal.features.address_book;

import app.checkout.AddressRepository;
import addresses.AddressesRepository;
import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import product.ProductRepository;

public final class EditAddressBookViewModel_Factory {
  /**
   * Two distinct AddressRepository types arrive here: the app.checkout one as
   * addressBookRepository and the app.repository2 one as findAddressUseCase.
   */
  public static EditAddressBookViewModel newInstance(AddressRepository addressBookRepository, AddressesRepository addressesRepository, ProductRepository productRepository, app.repository2.AddressRepository findAddressUseCase, AnalyticsListener eventTracker, AnalyticsTracker solraRen) {
    return new EditAddressBookViewModel(addressBookRepository, addressesRepository, productRepository, findAddressUseCase, eventTracker, solraRen);
  }
}
