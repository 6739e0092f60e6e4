/*
 * Builds a domain sort option from the network one, keeping its key, title, display order and
 * selected flag as given.
 */
package app.mapping

import com.zaldedex.module.domain.features.category.models.SortOption
import com.zaldedex.module.network.features.common.model.SortOptionDTO

internal fun SortOptionDTO.toSortOption() : SortOption {
    return SortOption(
        key = this.key,
        displayTitle = this.displayTitle,
        displayOrder = this.displayOrder,
        selected = this.selected
    )
}
