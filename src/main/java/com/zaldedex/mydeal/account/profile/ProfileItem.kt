/*
 * Lists the rows of the profile screen, each pairing a drawable icon with optional title and
 * subtitle string resources. Title and subtitle ids default to 0 when they are not given. Only
 * EDR_LINK_CARD and EDR_CREATE_ACCOUNT rely on that default, so code that reads their text ids
 * gets 0 for both.
 */
package com.zaldedex.mydeal.account.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.Drawables

enum class ProfileItem(
    @DrawableRes val drawableResId: Int,
    @StringRes val titleResId: Int = 0,
    @StringRes val subTitleResId: Int = 0,
) {
    MY_ACCOUNT(Drawables.myAccountIcon, AccountResourceIds.myAccountTitle, AccountResourceIds.myAccountSubtitle),
    MY_PURCHASES(Drawables.myPurchasesIcon, AccountResourceIds.myPurchasesTitle, AccountResourceIds.myPurchasesSubtitle),
    /**
     * Icon only: both text ids stay 0, so text for this row cannot come from titleResId or
     * subTitleResId.
     */
    EDR_LINK_CARD(Drawables.edrCardIcon),
    /**
     * Uses the same icon as EDR_LINK_CARD and also has no text resources.
     */
    EDR_CREATE_ACCOUNT(Drawables.edrCardIcon),
    EDR_UNLINK_CARD(Drawables.edrUnlinkCardIcon, AccountResourceIds.edrUnlinkCardTitle, AccountResourceIds.edrUnlinkCardSubtitle),
    NOTIFICATION_INBOX(Drawables.notificationInboxIcon, AccountResourceIds.notificationInboxTitle, AccountResourceIds.notificationInboxSubtitle),
    ADDRESS_BOOK(Drawables.addressBookIcon, AccountResourceIds.addressBookTitle, AccountResourceIds.addressBookSubtitle),
    MY_PAYMENT(Drawables.myPaymentIcon, AccountResourceIds.myPaymentTitle, AccountResourceIds.myPaymentSubtitle),
    MY_WALLET(Drawables.myWalletIcon, AccountResourceIds.myWalletTitle, AccountResourceIds.myWalletSubtitle),
    SECURITY(Drawables.securityIcon, AccountResourceIds.securityTitle, AccountResourceIds.securitySubtitle),
    /**
     * HELP_SUPPORT and HELP_CENTER share the help icon and subtitle and differ only in their
     * title.
     */
    HELP_SUPPORT(Drawables.helpIcon, AccountResourceIds.helpSupportTitle, AccountResourceIds.helpSubtitle),
    HELP_CENTER(Drawables.helpIcon, AccountResourceIds.helpCenterTitle, AccountResourceIds.helpSubtitle),
    ABOUT(Drawables.aboutIcon, AccountResourceIds.aboutTitle, AccountResourceIds.aboutSubtitle),
    SIGN_OUT(Drawables.signOutIcon, AccountResourceIds.signOutTitle, AccountResourceIds.signOutSubtitle),
}
