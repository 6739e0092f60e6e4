/*
 * Holds the account screen's profile fields and its message, dialog and loading flags; every
 * default is empty or false, so MyAccountUiState() gives the initial state.
 */
package com.zaldedex.mydeal.account.myaccount

data class MyAccountUiState(
    val title: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val emailAddress: String = "",
    val showSuccessUpdateMessage: Boolean = false,
    val errorUpdateMessage: String = "",
    val showGenericErrorMessage: Boolean = false,
    val showConfirmDeleteAccountDialog: Boolean = false,
    val showAccountNotDeleteError: Boolean = false,
    val accountDeleted: Boolean = false,
    val showHideLoading: Boolean = false,
)
