/*
 * The EDR part of the home state; both fields default to the empty case.
 */
package home

import app.edr.EdrDetails

data class HomeUiEdrState(
  val failedToFetchEdrDetails: Boolean = false,
  val edrDetails: EdrDetails? = null,
)
