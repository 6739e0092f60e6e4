package com.solraren.android.compose.analytics.gestures

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

/**
 * Excludes this node from gesture recognition.
 */
fun Modifier.excludeFromGestureRecognition(): Modifier =
    this.semantics {
        // Inside the semantics block, this is the SemanticsPropertyReceiver being configured.
        ComposeGestureRecognition.exclude(this)
    }
