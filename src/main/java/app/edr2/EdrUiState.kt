/*
 * Immutable screen state holding a loading flag, loaded details and any error.
 */
package app.edr2

import app.edr.EdrDetails

data class EdrUiState(
  val isLoading: Boolean = false,
  val edrDetails: EdrDetails? = null,
  val error: Throwable? = null,
)
