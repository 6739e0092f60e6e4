/*
 * Section item that carries the sort options, keyed by the fixed string "SortBy" by default.
 */
package app.category.sections

import com.zaldedex.module.domain.features.category.models.SortOption

data class SortBySectionItem constructor(
    val sortOptions: List<SortOption>,
    override val key: String = "SortBy"
) : SectionItem
