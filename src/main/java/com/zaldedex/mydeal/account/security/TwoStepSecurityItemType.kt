/*
 * Pairs the two rows shown once two-step verification is on with their title and description
 * string resources; unlike most SecurityItemType entries, both carry a real subtitle.
 */
package com.zaldedex.mydeal.account.security

import androidx.annotation.StringRes
import com.zaldedex.mydeal.account.R

enum class TwoStepSecurityItemType(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int
) {
    CHANGE_MOBILE(
        R.string.settings_mobile_number_title,
        R.string.settings_mobile_number_description
    ),
    DISABLE_2FA(
        R.string.settings_disable_two_factor_authentication_title,
        R.string.settings_disable_two_factor_authentication_description
    )
}
