package com.zaldedex.mydeal.features.address_book;

/**
 * The fragment component implements this; Hilt_AddressBookFragment calls it once per instance.
 */
public interface AddressBookFragmentInjector {
  void injectAddressBookFragment(AddressBookFragment addressBookFragment);
}
