/*
 * A predicate that matches exactly the stored index and returns false for every other integer.
 */
package com.zaldedex.mydeal.features.productdetails

internal class WishlistIndexMatcher(
    private val index: Int,
) : (Int) -> Boolean {
    override fun invoke(i: Int): Boolean = i == index
}
