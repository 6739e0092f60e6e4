/*
 * Empty callback whose invocation has no effect at all.
 */
package com.zaldedex.mydeal.features.category.listing

internal val modifyRecentProductsAction: () -> Unit = { }
