/*
 * Immutable state for an account web view screen, where every field defaults to empty text or
 * false.
 */
package app.account.ui

data class AccountWebViewUiState(
    val pageHeaderTitle: String = "",
    val accessToken: String = "",
    val isLoggedOut : Boolean = false,
    val authErrorMessage: String = "",
    val showGenericErrorMessage: Boolean = false,
    val showHideLoading: Boolean = false,
    val showTrustPilotSuccessMessage: Boolean = false,
)
