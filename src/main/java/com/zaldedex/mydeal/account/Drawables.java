/*
 * Names the account screens' drawable resource ids, each field copying one R.drawable id from this
 * package's R class. The fields are ids to be resolved through the app's resources, not images.
 */
package com.zaldedex.mydeal.account;

/**
 * Drawable resources of the account screens.
 */
public final class Drawables {
  /**
   * COLLAPSE_ICON and EXPAND_ICON use constant-style names while the rest use camel case; both
   * kinds are plain resource ids.
   */
  public static final int COLLAPSE_ICON = R.drawable.account_collapse_icon;

  public static final int EXPAND_ICON = R.drawable.account_expand_icon;

  public static final int aboutIcon = R.drawable.account_about_icon;

  public static final int addressBookIcon = R.drawable.account_address_book_icon;

  public static final int backIcon = R.drawable.account_back_icon;

  public static final int chevronIcon = R.drawable.account_chevron_icon;

  public static final int edrCardIcon = R.drawable.account_edr_card_icon;

  public static final int edrUnlinkCardIcon = R.drawable.account_edr_unlink_card_icon;

  public static final int helpIcon = R.drawable.account_help_icon;

  /**
   * icChevron, chevronIcon, itemArrow and itemArrowIcon point at four separate drawables, so each
   * must be updated on its own.
   */
  public static final int icChevron = R.drawable.account_ic_chevron;

  public static final int icEdrBankForChristmas = R.drawable.account_ic_edr_bank_for_christmas;

  public static final int icEdrDefault = R.drawable.account_ic_edr_default;

  public static final int icEdrPoints = R.drawable.account_ic_edr_points;

  public static final int icEdrQantas = R.drawable.account_ic_edr_qantas;

  public static final int icInfo = R.drawable.account_ic_info;

  /**
   * Keeps the resource's snake_case name, unlike the other fields.
   */
  public static final int ic_delivery_icon = R.drawable.account_ic_delivery_icon;

  public static final int itemArrow = R.drawable.account_item_arrow;

  public static final int itemArrowIcon = R.drawable.account_item_arrow_icon;

  public static final int myAccountIcon = R.drawable.account_my_account_icon;

  public static final int myPaymentIcon = R.drawable.account_my_payment_icon;

  public static final int myPurchasesIcon = R.drawable.account_my_purchases_icon;

  public static final int myWalletIcon = R.drawable.account_my_wallet_icon;

  public static final int notificationInboxIcon = R.drawable.account_notification_inbox_icon;

  public static final int securityIcon = R.drawable.account_security_icon;

  public static final int signOutIcon = R.drawable.account_sign_out_icon;

  /**
   * Private, so the class cannot be instantiated from outside.
   */
  private Drawables() {
  }
}
