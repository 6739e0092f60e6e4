package com.zaldedex.mydeal.features.address_book;

import addressbook.AddressRepository;
import com.zaldedex.module.data.features.address.AddressesRepository;
import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import findaddress.FindAddressUseCase;
import product.ProductRepository;

public final class EditAddressBookViewModel_Factory {
  public static EditAddressBookViewModel newInstance(AddressRepository addressBookRepository, AddressesRepository addressesRepository, ProductRepository productRepository, FindAddressUseCase findAddressUseCase, AnalyticsListener eventTracker, AnalyticsTracker solraRen) {
    return new EditAddressBookViewModel(addressBookRepository, addressesRepository, productRepository, findAddressUseCase, eventTracker, solraRen);
  }
}
