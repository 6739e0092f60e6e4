/*
 * Defines the SrMasked semantics key and helpers that write true or false into it. The replay tree
 * builder reads this key, and when it is absent, a node keeps its parent's mask flag.
 */
package com.solraren.android.compose.sessionreplay.masking

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object ComposeMasking {
    val SrMasked =
        SemanticsPropertyKey<Boolean>("SrMasked")

    fun mask(semanticsReceiver: SemanticsPropertyReceiver) {
        semanticsReceiver[SrMasked] = true
    }

    fun unmask(semanticsReceiver: SemanticsPropertyReceiver) {
        semanticsReceiver[SrMasked] = false
    }
}
