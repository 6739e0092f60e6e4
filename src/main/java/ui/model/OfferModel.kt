/*
 * Groups a campaign ID, its creative and an immutable list of catalog items.
 */
package ui.model

import kotlinx.collections.immutable.ImmutableList
internal data class OfferModel(
    val campaignId: String,
    val creative: CreativeModel,
    val catalogItems: ImmutableList<CatalogItemModel>,
)
