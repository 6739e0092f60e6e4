/*
 * Holds track-order screen state; every field defaults to false or null, giving a blank initial
 * state.
 */
package app.trackorder

import app.result.Failure
import trackorder.TrackOrderDetails

data class TrackOrderUiState(
    val isLoading: Boolean = false,
    val isLoggedIn: Boolean = false,
    val isShowAllHistory: Boolean = false,
    val trackOrderDetails: TrackOrderDetails? = null,
    val error: Failure? = null
)
