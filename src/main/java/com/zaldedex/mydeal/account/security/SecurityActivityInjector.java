package com.zaldedex.mydeal.account.security;

/**
 * Injects the dependencies of SecurityActivity.
 */
public interface SecurityActivityInjector {

  /**
   * Called from Hilt_SecurityActivity.inject(), whose flag stops a second call from there.
   */
  void inject(SecurityActivity activity);
}
