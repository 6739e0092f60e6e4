/*
 * Pairs each security settings row with a title string resource and a subtitle resource; every
 * entry except TWO_STEP_VERIFICATION uses 0 as its subtitle, which is not a valid Android resource
 * ID and cannot be resolved.
 */
package com.zaldedex.mydeal.account.security

import androidx.annotation.StringRes
import com.zaldedex.mydeal.account.R

enum class SecurityItemType(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int
) {
    CHANGE_PASSWORD(
        R.string.settings_change_password_title,
        0
    ),
    ADD_PASSWORD(
        R.string.settings_add_password_title,
        0
    ),
    TWO_STEP_VERIFICATION_NO_SUBTITLE(
        R.string.settings_two_step_verification_title,
        0
    ),
    TWO_STEP_VERIFICATION(
        R.string.settings_two_step_verification_title,
        R.string.settings_two_step_verification_description
    )
}
