/*
 * Holds a single integer constant for use elsewhere in the account package.
 */
package com.zaldedex.mydeal.account;

public final class AccountExtraResourceIds {
  public static final int resourceId = 2132017994;
}
