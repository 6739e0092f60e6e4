/*
 * Records one refinement key with the option values chosen for it.
 */
package app.listing.params

data class SelectedRefinement(
    val key: String,
    val selectedOptions: List<String>,
    val isDynamic: Boolean
)
