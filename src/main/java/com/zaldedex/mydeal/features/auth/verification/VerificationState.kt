package com.zaldedex.mydeal.features.auth.verification

/** What the verify and resend requests report to the verification screen. */
sealed class VerificationState {
    object Idle : VerificationState()
    object ResendLoading : VerificationState()
    object ResendSucceeded : VerificationState()
    object ResendFailed : VerificationState()
    data class ResendError(val throwable: Throwable) : VerificationState()
    object VerifySucceeded : VerificationState()
    object VerifyFailed : VerificationState()
}
