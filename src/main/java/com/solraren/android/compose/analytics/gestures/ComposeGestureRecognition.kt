/*
 * Declares a Boolean semantics key that marks a node as excluded from gesture recognition, and
 * exclude sets it to true on a receiver.
 */
package com.solraren.android.compose.analytics.gestures

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object ComposeGestureRecognition {
    val ExcludeFromGestureRecognition = SemanticsPropertyKey<Boolean>("ExcludeFromGestureRecognition")

    fun exclude(semanticsReceiver: SemanticsPropertyReceiver) {
        semanticsReceiver[ExcludeFromGestureRecognition] = true
    }
}
