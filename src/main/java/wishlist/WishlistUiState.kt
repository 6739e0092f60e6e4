/*
 * Holds the whole wishlist screen state as one immutable value. Every field has a default, so
 * WishlistUiState() describes a logged-out, empty and idle screen.
 */
package wishlist

import app.checkout3.Message
import app.ui.models.AddToCartData
import com.zaldedex.module.domain.features.category.models.Deal

/**
 * All fields are read-only, so a change needs copy or a new instance; productIdForRetry defaults
 * to null.
 */
data class WishlistUiState(
    val isLoggedIn: Boolean = false,
    val deals: List<Deal> = emptyList(),
    val showMore: Boolean = false,
    val dealIdsBeingProcessed: List<Int> = emptyList(),
    val addToCartStates: List<AddToCartData> = emptyList(),
    val addToCartMessage: Message = Message(),
    val productIdForRetry: Int? = null,
    val shouldReOpenModal: Boolean = false,
    val showGenericErrorMessage: Boolean = false,
    val isVibrateApp: Boolean = false,
    val isLoading: Boolean = false,
    val shouldShowCoachMark: Boolean = false
)
