/*
 * Gives the account screens short names for their dimension resource ids, each field copying one
 * R.dimen id from this package's R class. The values are resource ids, not sizes, so they must be
 * resolved through the app's resources before they can serve as pixels.
 */
package com.zaldedex.mydeal.account;

/**
 * Dimension resources of the account screens.
 */
public final class AccountDimenRes {
  public static final int backIconPadding = R.dimen.account_back_icon_padding;

  public static final int contentHorizontalPadding = R.dimen.account_content_horizontal_padding;

  public static final int contentPadding = R.dimen.account_content_padding;

  /**
   * contentPadding, defaultPadding and horizontalPadding are each their own resource, so changing
   * one leaves the others unchanged.
   */
  public static final int defaultPadding = R.dimen.account_default_padding;

  public static final int horizontalMargin = R.dimen.account_horizontal_margin;

  public static final int horizontalPadding = R.dimen.account_horizontal_padding;

  public static final int itemHeight = R.dimen.account_item_height;

  public static final int listItemHeight = R.dimen.account_list_item_height;

  public static final int navBarStartPadding = R.dimen.account_nav_bar_start_padding;

  public static final int navIconPadding = R.dimen.account_nav_icon_padding;

  public static final int profileHorizontalPadding = R.dimen.account_profile_horizontal_padding;

  public static final int sectionHeaderBottomPadding = R.dimen.account_section_header_bottom_padding;

  public static final int sectionTopSpacing = R.dimen.account_section_top_spacing;

  public static final int textBottomPadding = R.dimen.account_text_bottom_padding;

  public static final int textTopPadding = R.dimen.account_text_top_padding;

  public static final int titleBottomPadding = R.dimen.account_title_bottom_padding;

  public static final int titleTopPadding = R.dimen.account_title_top_padding;

  /**
   * Private, so no instance can be created outside the class.
   */
  private AccountDimenRes() {
  }
}
