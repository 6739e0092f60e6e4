package com.zaldedex.mydeal.features.address_book;

/**
 * The fragment component's entry for EditAddressBookFragment: sets the fragment's injected fields.
 */
public interface EditAddressBookFragmentInjector {
  void injectEditAddressBookFragment(EditAddressBookFragment editAddressBookFragment);
}
