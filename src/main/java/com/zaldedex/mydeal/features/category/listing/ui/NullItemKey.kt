/*
 * Maps every item to null, whatever its value, so no per-item key is produced.
 */
package com.zaldedex.mydeal.features.category.listing.ui

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
