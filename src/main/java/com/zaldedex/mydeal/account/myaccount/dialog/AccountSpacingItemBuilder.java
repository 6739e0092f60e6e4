package com.zaldedex.mydeal.account.myaccount.dialog;

/**
 * Setters return the builder so calls chain. Keys should be unique within one controller.
 */
public interface AccountSpacingItemBuilder {

  /**
   * @param key The key used as this model's id
   */
  AccountSpacingItemBuilder id(CharSequence key);
}
