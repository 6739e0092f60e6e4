package offer

/**
 * Where the user is in a layout's offers: the offer shown, the last offer's index, how many
 * offers a page shows, the custom states set by toggles, the breakpoints and the creative copy
 * that predicates test.
 */
internal data class OfferState(
    val currentOffer: Int,
    val lastOfferIndex: Int,
    val viewableItems: Int,
    val customState: Map<String, Int>,
    val breakpoints: Map<String, Int>,
    val creativeCopy: Map<String, String>,
    /** The custom states each offer's toggles set, keyed by the offer's index as a string. */
    val offerCustomStates: Map<String, Map<String, Int>> = emptyMap(),
) {

    val totalOffers: Int
        get() = lastOfferIndex + 1
}
