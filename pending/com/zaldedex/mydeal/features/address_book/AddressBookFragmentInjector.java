package com.zaldedex.mydeal.features.address_book;

/**
 * The fragment component's entry for AddressBookFragment: sets the fragment's injected fields.
 */
public interface AddressBookFragmentInjector {
  void injectAddressBookFragment(AddressBookFragment addressBookFragment);
}
