/*
 * Compares strings in natural, case-sensitive lexicographic order through compareValues.
 */
package com.zaldedex.mydeal.features.productdetails

class StringComparator : Comparator<String> {
    override fun compare(
        a: String,
        b: String,
    ): Int = compareValues(a, b)
}
