/*
 * Orders items by ascending Refinement displayOrder. Each item is cast to Refinement, so an item
 * of any other type throws ClassCastException.
 */
package com.zaldedex.mydeal.features.category.listing

import com.zaldedex.module.domain.features.category.models.Refinement
import java.util.Comparator

class RefinementComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as Refinement).displayOrder,
            (o2 as Refinement).displayOrder
        )
    }
}
