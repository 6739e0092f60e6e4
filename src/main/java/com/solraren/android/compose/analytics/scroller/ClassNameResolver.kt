/*
 * A functional interface that maps any nullable value to any nullable value.
 */
package com.solraren.android.compose.analytics.scroller

internal fun interface ClassNameResolver: (Any?) -> Any?
