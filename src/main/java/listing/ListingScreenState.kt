package listing

/** What the listing screen derives from the view model's state: whether any filter is applied. */
data class ListingScreenState(val anyFilterApplied: Boolean = false)
