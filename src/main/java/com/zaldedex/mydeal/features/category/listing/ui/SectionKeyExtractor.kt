/*
 * Returns each SectionItem's key unchanged, typed as Any so it fits generic key-selector
 * parameters.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import app.category.sections.SectionItem

internal object SectionKeyExtractor : (SectionItem) -> Any {
    override fun invoke(sectionItem: SectionItem): Any = sectionItem.key
}
