/*
 * Two states for the notify dialog's email field: a known email with an optional name, or Empty to
 * clear it.
 */
package com.zaldedex.mydeal.features.productdetails.notify

sealed class NotifyState {
    data class onUserLoggedIn(val email: String, val userName: String?) : NotifyState()
    object Empty : NotifyState()
}
