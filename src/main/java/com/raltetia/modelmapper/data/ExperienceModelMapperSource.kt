package com.raltetia.modelmapper.data

import ui.model.OfferModel

/** Where the experience mapper gets the values a layout's placeholders stand for. */
internal interface ExperienceModelMapperSource {
    fun replace(value: String, contextKey: String?, offerModel: OfferModel?, itemIndex: Int): BoundValue
}
