/*
 * Maps account page paths, which are relative and have no host, to the string resource used as
 * their title, and finds an entry again from its path.
 */
package com.zaldedex.mydeal.account

import androidx.annotation.StringRes

enum class AccountURL(
    val url: String,
    @StringRes val titleRes: Int
) {
    MY_ACCOUNT_DETAILS("myaccount/details", R.string.account_my_account_details),
    MY_PURCHASES("myaccount/fetchvouchers", R.string.account_my_purchase),
    PAYMENT_METHODS("myaccount/paymentmethods", R.string.account_payment_method),
    MY_WALLET("myaccount/creditnotes", R.string.account_my_wallet),
    CHANGE_PASSWORD("myaccount/changepassword", R.string.account_change_password),
    /**
     * Shares its path with CHANGE_PASSWORD, so findByUrl("myaccount/changepassword") always
     * returns CHANGE_PASSWORD.
     */
    ADD_PASSWORD("myaccount/changepassword", R.string.account_add_password);

    companion object {
        /**
         * Scans entries in declaration order and returns the first exact, case-sensitive match, or
         * null when no entry matches.
         */
        fun findByUrl(url: String): AccountURL? {
            values().forEach {
                if (it.url == url) {
                    return it
                }
            }
            return null
        }
    }
}
