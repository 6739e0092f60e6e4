/*
 * Query listener that ignores every text it receives; invoking it has no effect.
 */
package com.zaldedex.mydeal.features.category.listing.ui

internal object SearchViewToolbarQueryListener : (String) -> Unit {
    override fun invoke(query: String) {
    }
}
