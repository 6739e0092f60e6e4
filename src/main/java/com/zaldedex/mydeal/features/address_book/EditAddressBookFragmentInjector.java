package com.zaldedex.mydeal.features.address_book;

/**
 * The fragment component implements this; Hilt_EditAddressBookFragment calls it once per instance.
 */
public interface EditAddressBookFragmentInjector {
  void injectEditAddressBookFragment(EditAddressBookFragment editAddressBookFragment);
}
