/*
 * Checks two listing helpers: RefinementComparator orders refinement sections by display order,
 * and KeyMatchPredicate keeps selected refinements whose key matches exactly.
 */
package com.zaldedex.mydeal.features.category.listing

import app.listing.params.SelectedRefinement
import com.zaldedex.module.domain.features.category.models.Refinement
import com.zaldedex.module.domain.features.category.models.RefinementType
import org.junit.Assert.assertEquals
import org.junit.Test

class RefinementRulesTest {

    /**
     * The key fills both the first and second fields, and order is the third.
     */
    private fun refinement(key: String, order: Int) =
        Refinement(key, key, order, RefinementType.BRAND, false, emptyList())

    @Test
    fun refinementSectionsSortByDisplayOrder() {
        val sorted = listOf(refinement("rating", 3), refinement("brand", 1), refinement("delivery", 2))
            .sortedWith(RefinementComparator())
        assertEquals(listOf("brand", "delivery", "rating"), sorted.map { it.key })
    }

    @Test
    fun selectedRefinementIsFoundByExactKeyAndSummarised() {
        val selected = listOf(
            SelectedRefinement("brand", listOf("A", "B"), false),
            SelectedRefinement("Brand", listOf("C"), false)
        )
        // "Brand" is left out, so matching is case sensitive, and the summary joins the key and
        // its comma-separated values.
        assertEquals(listOf("brand - A,B"), selected.filter(KeyMatchPredicate("brand")).map { it.summary })
    }
}
