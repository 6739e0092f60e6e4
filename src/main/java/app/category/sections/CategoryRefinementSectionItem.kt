/*
 * Section item that holds the category refinement list. Its key defaults to the fixed string
 * "Department" unless a caller passes another.
 */
package app.category.sections

import com.zaldedex.module.domain.features.category.models.CategoryRefinement

data class CategoryRefinementSectionItem constructor(
    val categoryRefinements: List<CategoryRefinement>,
    override val key: String = "Department"
) : SectionItem
