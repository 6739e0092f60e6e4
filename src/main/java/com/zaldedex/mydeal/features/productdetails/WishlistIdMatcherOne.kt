/*
 * An Int predicate that is true only when its argument equals the id given at construction.
 */
package com.zaldedex.mydeal.features.productdetails

internal class WishlistIdMatcherOne(private val id: Int) : Function1<Int, Boolean> {
    fun matchesId(id: Int): Boolean {
        return id == this.id
    }

    override fun invoke(id: Int) = matchesId(id)
}
