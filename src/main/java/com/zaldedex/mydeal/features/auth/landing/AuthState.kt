package com.zaldedex.mydeal.features.auth.landing

import com.zaldedex.module.domain.features.auth.models.AccountType

/** What the landing screen's email check reports. */
sealed class AuthState {
    object Loading : AuthState()
    object Idle : AuthState()

    /** The account type of the email, with the Google account name and ID token when it has them. */
    data class AccountFound(
        val accountType: AccountType,
        val email: String,
        val googleAccountName: String?,
        val googleIdToken: String?,
    ) : AuthState()

    data class Error(val error: Throwable) : AuthState()
}
