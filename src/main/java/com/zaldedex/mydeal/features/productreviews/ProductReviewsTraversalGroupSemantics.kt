/*
 * Provides a reusable semantics block that marks a composable as an accessibility traversal group;
 * the object is itself a function, so it can be passed wherever a semantics lambda is expected.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

object ProductReviewsTraversalGroupSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Delegates to configureSemantics, so both entry points set the same flag.
     */
    override fun invoke(it: SemanticsPropertyReceiver) {
        configureSemantics(it)
    }

    // Groups the screen content into a single accessibility traversal group.
    fun configureSemantics(it: SemanticsPropertyReceiver) {
        val invoke = it
        invoke.isTraversalGroup = true
    }
}
