/*
 * Collects integer identifiers as public static final int fields so other code can refer to them
 * by name. The first 154 fields hold literal numbers in six lettered groups: plain uppercase
 * letters, plain lowercase letters, and the same letters suffixed 0 and 1. The remaining 79 copy
 * values from R.string fields whose names follow from the field names. The class has no methods
 * and no mutable state. The literal fields are compile-time constants, so code compiled against
 * them keeps its own copy of each number and sees a changed literal only after it is recompiled.
 */
package com.zaldedex.mydeal.account;

public final class AccountResourceIds {
  /**
   * resourceUpperA to resourceUpperZ increase strictly from 2131952124 to 2131952419 but not in
   * steps of one. For example, resourceUpperB is 2131952125 and resourceUpperC is 2131952127, so
   * no value can be worked out by adding a letter offset to resourceUpperA.
   */
  public static final int resourceUpperA = 2131952124;

  public static final int resourceUpperB = 2131952125;

  public static final int resourceUpperC = 2131952127;

  public static final int resourceUpperD = 2131952136;

  public static final int resourceUpperE = 2131952239;

  public static final int resourceUpperF = 2131952240;

  public static final int resourceUpperG = 2131952243;

  public static final int resourceUpperH = 2131952248;

  public static final int resourceUpperI = 2131952252;

  public static final int resourceUpperJ = 2131952273;

  public static final int resourceUpperK = 2131952277;

  public static final int resourceUpperL = 2131952286;

  public static final int resourceUpperM = 2131952299;

  /**
   * resourceUpperN at 2131952406 is 107 above resourceUpperM, the widest step in the uppercase
   * group.
   */
  public static final int resourceUpperN = 2131952406;

  /**
   * From resourceUpperO to resourceUpperZ the twelve values are consecutive, 2131952408 through
   * 2131952419, with one number skipped after resourceUpperN.
   */
  public static final int resourceUpperO = 2131952408;

  public static final int resourceUpperP = 2131952409;

  public static final int resourceUpperQ = 2131952410;

  public static final int resourceUpperR = 2131952411;

  public static final int resourceUpperS = 2131952412;

  public static final int resourceUpperT = 2131952413;

  public static final int resourceUpperU = 2131952414;

  public static final int resourceUpperV = 2131952415;

  public static final int resourceUpperW = 2131952416;

  public static final int resourceUpperX = 2131952417;

  public static final int resourceUpperY = 2131952418;

  public static final int resourceUpperZ = 2131952419;

  /**
   * The lowercase group, 2131951643 to 2131952103, holds the smallest literal values in the class,
   * so by value it comes before the uppercase group even though it is declared after it.
   */
  public static final int resourceLowerA = 2131951643;

  public static final int resourceLowerB = 2131951644;

  public static final int resourceLowerC = 2131951739;

  public static final int resourceLowerD = 2131951802;

  public static final int resourceLowerE = 2131951803;

  public static final int resourceLowerF = 2131951804;

  public static final int resourceLowerG = 2131951805;

  /**
   * resourceLowerH at 2131951941 follows resourceLowerG at 2131951805, a step of 136 and the
   * widest in the lowercase group.
   */
  public static final int resourceLowerH = 2131951941;

  public static final int resourceLowerI = 2131951947;

  public static final int resourceLowerJ = 2131951948;

  public static final int resourceLowerK = 2131951977;

  public static final int resourceLowerL = 2131951978;

  /**
   * resourceLowerM through resourceLowerU form a run of nine consecutive values, 2131952003 to
   * 2131952011.
   */
  public static final int resourceLowerM = 2131952003;

  public static final int resourceLowerN = 2131952004;

  public static final int resourceLowerO = 2131952005;

  public static final int resourceLowerP = 2131952006;

  public static final int resourceLowerQ = 2131952007;

  public static final int resourceLowerR = 2131952008;

  public static final int resourceLowerS = 2131952009;

  public static final int resourceLowerT = 2131952010;

  public static final int resourceLowerU = 2131952011;

  public static final int resourceLowerV = 2131952017;

  public static final int resourceLowerW = 2131952018;

  public static final int resourceLowerX = 2131952019;

  public static final int resourceLowerY = 2131952020;

  /**
   * At 2131952103 this is the largest lowercase value, still 21 below resourceUpperA at
   * 2131952124, so the ranges of the two groups do not overlap.
   */
  public static final int resourceLowerZ = 2131952103;

  /**
   * The 0-suffixed uppercase values run from 2131952631 to 2131952686, above the 0-suffixed
   * lowercase range of 2131952420 to 2131952622. Sorted by value, the groups go lowercase,
   * uppercase, lowercase0, uppercase0, lowercase1, uppercase1.
   */
  public static final int resourceUpperA0 = 2131952631;

  public static final int resourceUpperB0 = 2131952632;

  public static final int resourceUpperC0 = 2131952639;

  public static final int resourceUpperD0 = 2131952644;

  public static final int resourceUpperE0 = 2131952645;

  public static final int resourceUpperF0 = 2131952646;

  public static final int resourceUpperG0 = 2131952647;

  public static final int resourceUpperH0 = 2131952649;

  public static final int resourceUpperI0 = 2131952651;

  public static final int resourceUpperJ0 = 2131952652;

  public static final int resourceUpperK0 = 2131952653;

  public static final int resourceUpperL0 = 2131952654;

  public static final int resourceUpperM0 = 2131952655;

  public static final int resourceUpperN0 = 2131952656;

  public static final int resourceUpperO0 = 2131952660;

  public static final int resourceUpperP0 = 2131952661;

  public static final int resourceUpperQ0 = 2131952662;

  public static final int resourceUpperR0 = 2131952666;

  /**
   * resourceUpperS0 through resourceUpperZ0 are eight consecutive values, 2131952679 to
   * 2131952686.
   */
  public static final int resourceUpperS0 = 2131952679;

  public static final int resourceUpperT0 = 2131952680;

  public static final int resourceUpperU0 = 2131952681;

  public static final int resourceUpperV0 = 2131952682;

  public static final int resourceUpperW0 = 2131952683;

  public static final int resourceUpperX0 = 2131952684;

  public static final int resourceUpperY0 = 2131952685;

  public static final int resourceUpperZ0 = 2131952686;

  /**
   * resourceLowerA0 at 2131952420 is one above resourceUpperZ at 2131952419, so those two ranges
   * meet with no number between them.
   */
  public static final int resourceLowerA0 = 2131952420;

  public static final int resourceLowerB0 = 2131952421;

  public static final int resourceLowerC0 = 2131952450;

  public static final int resourceLowerD0 = 2131952487;

  public static final int resourceLowerE0 = 2131952488;

  public static final int resourceLowerF0 = 2131952489;

  public static final int resourceLowerG0 = 2131952490;

  public static final int resourceLowerH0 = 2131952491;

  public static final int resourceLowerI0 = 2131952495;

  public static final int resourceLowerJ0 = 2131952496;

  public static final int resourceLowerK0 = 2131952497;

  public static final int resourceLowerL0 = 2131952504;

  public static final int resourceLowerM0 = 2131952505;

  public static final int resourceLowerN0 = 2131952506;

  public static final int resourceLowerO0 = 2131952507;

  public static final int resourceLowerP0 = 2131952508;

  public static final int resourceLowerQ0 = 2131952523;

  public static final int resourceLowerR0 = 2131952550;

  public static final int resourceLowerS0 = 2131952551;

  public static final int resourceLowerT0 = 2131952552;

  public static final int resourceLowerU0 = 2131952577;

  public static final int resourceLowerV0 = 2131952578;

  public static final int resourceLowerW0 = 2131952581;

  public static final int resourceLowerX0 = 2131952582;

  public static final int resourceLowerY0 = 2131952583;

  /**
   * resourceLowerZ0 at 2131952622 is 39 above resourceLowerY0, the widest step in the 0-suffixed
   * lowercase group, and 9 below resourceUpperA0 at 2131952631.
   */
  public static final int resourceLowerZ0 = 2131952622;

  /**
   * This group stops at resourceUpperX1, giving 24 fields instead of 26; there is no
   * resourceUpperY1 or resourceUpperZ1. Its first value, 2131952721, is one above resourceLowerZ1
   * at 2131952720.
   */
  public static final int resourceUpperA1 = 2131952721;

  public static final int resourceUpperB1 = 2131952722;

  public static final int resourceUpperC1 = 2131952723;

  public static final int resourceUpperD1 = 2131952724;

  public static final int resourceUpperE1 = 2131952726;

  public static final int resourceUpperF1 = 2131952727;

  public static final int resourceUpperG1 = 2131952728;

  public static final int resourceUpperH1 = 2131952729;

  public static final int resourceUpperI1 = 2131952730;

  public static final int resourceUpperJ1 = 2131952731;

  public static final int resourceUpperK1 = 2131952732;

  public static final int resourceUpperL1 = 2131952733;

  public static final int resourceUpperM1 = 2131952734;

  public static final int resourceUpperN1 = 2131952735;

  public static final int resourceUpperO1 = 2131952736;

  public static final int resourceUpperP1 = 2131952737;

  public static final int resourceUpperQ1 = 2131952738;

  public static final int resourceUpperR1 = 2131952739;

  /**
   * Fifteen numbers are skipped between resourceUpperR1 at 2131952739 and resourceUpperS1 at
   * 2131952755. S1 through X1 then run consecutively up to 2131952760.
   */
  public static final int resourceUpperS1 = 2131952755;

  public static final int resourceUpperT1 = 2131952756;

  public static final int resourceUpperU1 = 2131952757;

  public static final int resourceUpperV1 = 2131952758;

  public static final int resourceUpperW1 = 2131952759;

  public static final int resourceUpperX1 = 2131952760;

  /**
   * The 1-suffixed lowercase values run from 2131952689 to 2131952720, just above resourceUpperZ0
   * at 2131952686 and just below resourceUpperA1.
   */
  public static final int resourceLowerA1 = 2131952689;

  public static final int resourceLowerB1 = 2131952690;

  public static final int resourceLowerC1 = 2131952691;

  public static final int resourceLowerD1 = 2131952692;

  public static final int resourceLowerE1 = 2131952693;

  public static final int resourceLowerF1 = 2131952694;

  public static final int resourceLowerG1 = 2131952695;

  /**
   * resourceLowerH1 skips two numbers after resourceLowerG1 at 2131952695; the rest of this group
   * is mostly consecutive.
   */
  public static final int resourceLowerH1 = 2131952698;

  public static final int resourceLowerI1 = 2131952699;

  public static final int resourceLowerJ1 = 2131952700;

  public static final int resourceLowerK1 = 2131952701;

  public static final int resourceLowerL1 = 2131952702;

  public static final int resourceLowerM1 = 2131952703;

  public static final int resourceLowerN1 = 2131952704;

  public static final int resourceLowerO1 = 2131952705;

  public static final int resourceLowerP1 = 2131952706;

  public static final int resourceLowerQ1 = 2131952707;

  public static final int resourceLowerR1 = 2131952708;

  public static final int resourceLowerS1 = 2131952710;

  public static final int resourceLowerT1 = 2131952711;

  public static final int resourceLowerU1 = 2131952712;

  public static final int resourceLowerV1 = 2131952713;

  public static final int resourceLowerW1 = 2131952714;

  public static final int resourceLowerX1 = 2131952715;

  public static final int resourceLowerY1 = 2131952716;

  /**
   * This ends the literal fields. All 154 literal values are distinct, because each group
   * increases strictly and the six groups occupy separate ranges, so no two of these names share a
   * number.
   */
  public static final int resourceLowerZ1 = 2131952720;

  /**
   * From here on each field takes its value from R.string, at the name formed by prefixing
   * account_ to the field name in lower snake_case. For example, HIDE_HISTORY_ID reads
   * R.string.account_hide_history_id and aboutHeader reads R.string.account_about_header. These
   * values come from the generated R class rather than this file, so renaming or removing one of
   * those string resources breaks compilation here.
   */
  public static final int HIDE_HISTORY_ID = R.string.account_hide_history_id;

  public static final int SHOW_HISTORY_ID = R.string.account_show_history_id;

  public static final int TRACK_ORDER_TITLE_ID = R.string.account_track_order_title_id;

  /**
   * The R.string-backed fields are declared in ASCII order of their names, which is why the three
   * all-uppercase names come before aboutHeader. Placing a new field by the same rule keeps the
   * list in that order.
   */
  public static final int aboutHeader = R.string.account_about_header;

  public static final int aboutSubtitle = R.string.account_about_subtitle;

  public static final int aboutTitle = R.string.account_about_title;

  public static final int addressBookSubtitle = R.string.account_address_book_subtitle;

  public static final int addressBookTitle = R.string.account_address_book_title;

  public static final int dialogConfirmButtonText = R.string.account_dialog_confirm_button_text;

  public static final int dialogDismissButtonText = R.string.account_dialog_dismiss_button_text;

  /**
   * The edr-prefixed fields stay together under that ordering, and their resource names share the
   * account_edr_ prefix. edrCreateAccountHighlight sorts before edrCreateAccountSecondHighlight
   * because H precedes S.
   */
  public static final int edrBankForChristmasLabel = R.string.account_edr_bank_for_christmas_label;

  public static final int edrCreateAccountHighlight = R.string.account_edr_create_account_highlight;

  public static final int edrCreateAccountSecondHighlight = R.string.account_edr_create_account_second_highlight;

  public static final int edrCreateAccountSecondText = R.string.account_edr_create_account_second_text;

  public static final int edrCreateAccountText = R.string.account_edr_create_account_text;

  public static final int edrDefaultLabel = R.string.account_edr_default_label;

  public static final int edrDollarsFormat = R.string.account_edr_dollars_format;

  public static final int edrErrorDollars = R.string.account_edr_error_dollars;

  public static final int edrErrorPoints = R.string.account_edr_error_points;

  public static final int edrLinkCardHighlight = R.string.account_edr_link_card_highlight;

  public static final int edrLinkCardText = R.string.account_edr_link_card_text;

  public static final int edrPointsFallback = R.string.account_edr_points_fallback;

  public static final int edrPointsLabel = R.string.account_edr_points_label;

  public static final int edrQantasLabel = R.string.account_edr_qantas_label;

  public static final int edrQantasText = R.string.account_edr_qantas_text;

  public static final int edrUnlinkCardSubtitle = R.string.account_edr_unlink_card_subtitle;

  public static final int edrUnlinkCardTitle = R.string.account_edr_unlink_card_title;

  public static final int errorGeneric = R.string.account_error_generic;

  public static final int errorNetwork = R.string.account_error_network;

  /**
   * Under ASCII ordering the numbered labels fall out of numeric order: fifthButtonLabel comes
   * first, then firstButtonLabel and firstOutlinedButtonLabel, then fourthButtonLabel, with
   * secondButtonLabel and thirdButtonLabel much further down.
   */
  public static final int fifthButtonLabel = R.string.account_fifth_button_label;

  public static final int firstButtonLabel = R.string.account_first_button_label;

  public static final int firstOutlinedButtonLabel = R.string.account_first_outlined_button_label;

  public static final int fourthButtonLabel = R.string.account_fourth_button_label;

  public static final int genericErrorMessage = R.string.account_generic_error_message;

  public static final int helpCenterTitle = R.string.account_help_center_title;

  public static final int helpSubtitle = R.string.account_help_subtitle;

  public static final int helpSupportTitle = R.string.account_help_support_title;

  public static final int legalHeader = R.string.account_legal_header;

  public static final int loadingMessage = R.string.account_loading_message;

  public static final int logIn = R.string.account_log_in;

  public static final int myAccountButtonText = R.string.account_my_account_button_text;

  public static final int myAccountSubtitle = R.string.account_my_account_subtitle;

  public static final int myAccountTitle = R.string.account_my_account_title;

  public static final int myPaymentSubtitle = R.string.account_my_payment_subtitle;

  public static final int myPaymentTitle = R.string.account_my_payment_title;

  public static final int myPurchasesSubtitle = R.string.account_my_purchases_subtitle;

  public static final int myPurchasesTitle = R.string.account_my_purchases_title;

  public static final int myWalletSubtitle = R.string.account_my_wallet_subtitle;

  public static final int myWalletTitle = R.string.account_my_wallet_title;

  public static final int notificationInboxSubtitle = R.string.account_notification_inbox_subtitle;

  public static final int notificationInboxTitle = R.string.account_notification_inbox_title;

  public static final int phoneNumberLabel = R.string.account_phone_number_label;

  public static final int profileButtonLabel = R.string.account_profile_button_label;

  public static final int receiptTitle = R.string.account_receipt_title;

  public static final int screenTitle = R.string.account_screen_title;

  public static final int secondButtonLabel = R.string.account_second_button_label;

  public static final int secondOutlinedButtonLabel = R.string.account_second_outlined_button_label;

  public static final int securityScreenTitle = R.string.account_security_screen_title;

  public static final int securitySubtitle = R.string.account_security_subtitle;

  public static final int securityTitle = R.string.account_security_title;

  public static final int sellerTitle = R.string.account_seller_title;

  public static final int signOutSubtitle = R.string.account_sign_out_subtitle;

  public static final int signOutTitle = R.string.account_sign_out_title;

  public static final int thirdButtonLabel = R.string.account_third_button_label;

  public static final int thirdOutlinedButtonLabel = R.string.account_third_outlined_button_label;

  public static final int titleOptionsHeading = R.string.account_title_options_heading;

  /**
   * The ten track_order_status_ fields, attempt_fail through unknown, keep snake_case names, which
   * the mapping to R.string leaves unchanged apart from the account_ prefix. TRACK_ORDER_TITLE_ID
   * is not beside them because uppercase names sort first.
   */
  public static final int track_order_status_attempt_fail = R.string.account_track_order_status_attempt_fail;

  public static final int track_order_status_available_for_pickup = R.string.account_track_order_status_available_for_pickup;

  public static final int track_order_status_delivered = R.string.account_track_order_status_delivered;

  public static final int track_order_status_exception = R.string.account_track_order_status_exception;

  public static final int track_order_status_expired = R.string.account_track_order_status_expired;

  public static final int track_order_status_in_transit = R.string.account_track_order_status_in_transit;

  public static final int track_order_status_info_received = R.string.account_track_order_status_info_received;

  public static final int track_order_status_out_for_delivery = R.string.account_track_order_status_out_for_delivery;

  public static final int track_order_status_pending = R.string.account_track_order_status_pending;

  public static final int track_order_status_unknown = R.string.account_track_order_status_unknown;

  public static final int track_order_tracking_number = R.string.account_track_order_tracking_number;

  public static final int track_order_unknown_message = R.string.account_track_order_unknown_message;

  /**
   * twoStepSecurityTitle is last because tw follows tr in ASCII order, so a new name that sorts
   * after tw belongs below it.
   */
  public static final int twoStepSecurityTitle = R.string.account_two_step_security_title;
}
