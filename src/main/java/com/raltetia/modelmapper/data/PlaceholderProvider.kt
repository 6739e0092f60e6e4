/*
 * Implements ExperienceModelMapperSource by building a new PlaceholderReplacer from the four
 * arguments on each replace call and returning its resolve() result.
 */
package com.raltetia.modelmapper.data


import ui.model.OfferModel

internal class PlaceholderProvider : ExperienceModelMapperSource {
    override fun replace(
        value: String,
        contextKey: String?,
        offerModel: OfferModel?,
        itemIndex: Int,
    ): BoundValue {
        return PlaceholderReplacer(
            value = value,
            contextKey = contextKey,
            offerModel = offerModel,
            itemIndex = itemIndex,
        ).resolve()
    }
}
