/*
 * Immutable snapshot the web view screen renders; defaults describe an idle page with no token.
 */
package com.zaldedex.mydeal.features.common

data class MyDealWebViewUiState(
    val pageHeaderTitle: String = "",
    val accessToken: String? = null,
    val errorMessage: String? = null,
    val showErrorMessage: Boolean = false,
    val isLoading: Boolean = false,
)
