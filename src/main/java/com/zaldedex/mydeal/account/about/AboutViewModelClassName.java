/*
 * Supplies the fully qualified About view model class name as a string.
 */
package com.zaldedex.mydeal.account.about;

public final class AboutViewModelClassName {
  public static String getClassName() {
    return "com.zaldedex.mydeal.account.about.AboutViewModel";
  }
}
