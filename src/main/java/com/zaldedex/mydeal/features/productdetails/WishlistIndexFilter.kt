/*
 * A predicate that is true only for the integer equal to the stored index.
 */
package com.zaldedex.mydeal.features.productdetails

internal class WishlistIndexFilter(
    private val index: Int,
) : (Int) -> Boolean {
    override fun invoke(i: Int): Boolean = i == index
}
