/*
 * Supplies the fully qualified My Account view model class name as a string.
 */
package com.zaldedex.mydeal.account.myaccount;

public final class MyAccountViewModelClassName {
  public static String getClassName() {
    return "com.zaldedex.mydeal.account.myaccount.MyAccountViewModel";
  }
}
