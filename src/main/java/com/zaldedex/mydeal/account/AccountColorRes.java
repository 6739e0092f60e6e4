/*
 * Gives the account screens short names for their colour resource ids, each field copying one
 * R.color id from this package's R class. The fields hold ids, not colours, and the class holds no
 * other state.
 */
package com.zaldedex.mydeal.account;

/**
 * Colour resources of the account screens.
 */
public final class AccountColorRes {
  /**
   * Each name maps to its own resource, and no two fields here share one, so changing a colour
   * affects only the screens that read that field.
   */
  public static final int backIconTint = R.color.account_back_icon_tint;

  public static final int buttonBackground = R.color.account_button_background;

  public static final int buttonDisabledBackground = R.color.account_button_disabled_background;

  public static final int buttonDisabledContent = R.color.account_button_disabled_content;

  public static final int buttonDisabledText = R.color.account_button_disabled_text;

  public static final int chevronTint = R.color.account_chevron_tint;

  public static final int divider = R.color.account_divider;

  /**
   * dividerColor and divider are separate resources, so a screen's divider colour depends on which
   * of the two it reads.
   */
  public static final int dividerColor = R.color.account_divider_color;

  public static final int headerText = R.color.account_header_text;

  public static final int iconTint = R.color.account_icon_tint;

  public static final int itemArrowTint = R.color.account_item_arrow_tint;

  public static final int labelText = R.color.account_label_text;

  public static final int loadingBackground = R.color.account_loading_background;

  public static final int loadingOverlay = R.color.account_loading_overlay;

  public static final int loadingText = R.color.account_loading_text;

  public static final int primaryText = R.color.account_primary_text;

  public static final int profileBackground = R.color.account_profile_background;

  public static final int progressIndicator = R.color.account_progress_indicator;

  public static final int screenBackground = R.color.account_screen_background;

  public static final int secondaryText = R.color.account_secondary_text;

  public static final int sellerText = R.color.account_seller_text;

  public static final int snackbarBackground = R.color.account_snackbar_background;

  public static final int snackbarContainer = R.color.account_snackbar_container;

  public static final int subtitleText = R.color.account_subtitle_text;

  /**
   * textPrimary and primaryText, like textSecondary and secondaryText, are also separate
   * resources.
   */
  public static final int textPrimary = R.color.account_text_primary;

  public static final int textSecondary = R.color.account_text_secondary;

  /**
   * The private constructor keeps other classes from creating instances.
   */
  private AccountColorRes() {
  }
}
