/*
 * Products listed within a single sale section.
 */
package app.sale

import com.zaldedex.module.domain.features.category.models.Deal

data class SaleSectionEntity(
    val products: List<Deal>
)
