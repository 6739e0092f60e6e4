/*
 * Wraps one list of Deal objects as the products of a section.
 */
package home.models

import com.zaldedex.module.domain.features.category.models.Deal

data class HomeSection(
    val products: List<Deal>
)
