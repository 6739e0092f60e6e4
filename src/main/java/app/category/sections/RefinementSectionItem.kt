/*
 * Wraps one refinement as a section item whose key defaults to that refinement's own key.
 */
package app.category.sections

import com.zaldedex.module.domain.features.category.models.Refinement

data class RefinementSectionItem constructor(
    val refinement: Refinement,
    override val key: String = refinement.key
) : SectionItem
