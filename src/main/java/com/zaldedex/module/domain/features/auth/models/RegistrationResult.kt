package com.zaldedex.module.domain.features.auth.models

import session.AccessToken

/** Outcome of a registration: the new session's token, or why there is none. */
class RegistrationResult(
    private val token: AccessToken?,
    private val newAccount: Boolean,
    private val error: Throwable? = null,
    private val cancelled: Boolean = false,
) {
    fun isSuccess(): Boolean = token != null && error == null && !cancelled

    fun isNewAccount(): Boolean = newAccount

    fun token(): AccessToken? = token

    fun isCancelled(): Boolean = cancelled

    fun hasError(): Boolean = error != null

    fun error(): Throwable? = error
}
