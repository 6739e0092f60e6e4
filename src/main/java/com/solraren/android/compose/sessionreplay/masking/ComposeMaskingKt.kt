/*
 * Adds a semantics modifier that stores an explicit mask choice on this node without merging
 * descendants, so passing false can unmask a node under a masked parent.
 */
@file:JvmName("ComposeMaskingKt")

package com.solraren.android.compose.sessionreplay.masking

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

@Suppress("unused")
fun Modifier.sessionReplayMask(
    masked: Boolean,
): Modifier = semantics(mergeDescendants = false) {
    if (masked) {
        ComposeMasking.mask(this)
    } else {
        ComposeMasking.unmask(this)
    }
}
