package com.zaldedex.mydeal.features.confirm_order

import session.LoginAction

/**
 * The fragment must be attached, or requireActivity throws IllegalStateException.
 */
internal suspend fun loginWithAuth0(fragment: ConfirmOrderFragment) {
    // The fourth parameter is left at its default value
    (fragment.viewModel as ConfirmOrderViewModel).auth0Client.login(
        fragment.requireActivity(),
        LoginAction.NormalLogin(),
        101,
        result = ConfirmOrderFragment.getPaymentCallbackOf(fragment),
    )
}
