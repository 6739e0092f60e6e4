/*
 * Defines the call the activity component uses to inject a MyAccountActivity instance.
 */
package com.zaldedex.mydeal.account.myaccount;

public interface MyAccountActivityGeneratedInjector {
  /**  Injects MyAccountActivity. */
  void injectMyAccountActivity(MyAccountActivity myAccountActivity);
}
