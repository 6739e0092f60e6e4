/*
 * Immutable snapshot of the EDR campaign screen's loading, login, card-link and error flags.
 */
package com.zaldedex.mydeal.features.edr.campaign

data class EdrCampaignUiState(
    val isLoading: Boolean = false,
    val isLoggedIn: Boolean = false,
    val isEdrCardLinked: Boolean = false,
    val showGenericErrorMessage: Boolean = false,
    val exception: Exception? = null
)
