/*
 * Converts categories between DomainCategory and Notification in both directions; the list
 * versions map each element through the single-item converters.
 */
package app.category.mapper

import domain.DomainCategory
import model.Notification
import com.zaldedex.module.domain.utils.getStatusAsString

/**
 * Renames isMarketplace to enabled and storeCount to itemsCount, and derives statusText from
 * status.
 */
fun DomainCategory.toCategory() = Notification(
    id = id,
    imageUrl = imageUrl,
    name = name,
    enabled = isMarketplace,
    itemsCount = storeCount,
    status = status,
    statusText = status.getStatusAsString(),
    type = type,
    createdAt = createdAt,
    updatedAt = updatedAt,
    sortOrder = sortOrder,
)

fun List<DomainCategory>.toCategoryList() = this.map {
    it.toCategory()
}

/**
 * statusText is not carried back, so a round trip recomputes it from status.
 */
fun Notification.toDomainCategory() =
    DomainCategory(
        id = id,
        imageUrl = imageUrl,
        isMarketplace = enabled,
        name = name,
        storeCount = itemsCount,
        status = status,
        type = type,
        createdAt = createdAt,
        updatedAt = updatedAt,
        sortOrder = sortOrder,
    )

fun List<Notification>.toDomainCategoryList() = this.map {
    it.toDomainCategory()
}
