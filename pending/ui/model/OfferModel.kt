package ui.model

import ni.c_2

/**
 * Internal, so only code in the same module can construct or read an offer.
 */
internal data class OfferModel(
    val campaignId: String,
    val creative: CreativeModel,
    val catalogItems: c_2<CatalogItemModel>,
)
