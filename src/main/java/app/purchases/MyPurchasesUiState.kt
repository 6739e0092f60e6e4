/*
 * Immutable screen state for the purchases list; every flag starts false, the receipt list starts
 * empty and the token starts null.
 */
package app.purchases

import app.purchases.model.Receipt

data class MyPurchasesUiState(
    val isLoggedIn:Boolean = false,
    val receipts : List<Receipt> = emptyList(),
    val showMore : Boolean = false,
    val showGenericErrorMessage : Boolean = false,
    val showHideLoading: Boolean = false,
    val accessToken:String? = null
)
