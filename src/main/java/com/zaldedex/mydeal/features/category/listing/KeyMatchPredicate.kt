/*
 * Refinement predicate that returns true exactly when a selected refinement's key equals the key
 * given at construction.
 */
package com.zaldedex.mydeal.features.category.listing

import app.listing.params.SelectedRefinement

internal class KeyMatchPredicate(val keyToMatch: String) : Function1<SelectedRefinement, Boolean> {
    override fun invoke(refinement: SelectedRefinement): Boolean = refinement.key == keyToMatch
}
