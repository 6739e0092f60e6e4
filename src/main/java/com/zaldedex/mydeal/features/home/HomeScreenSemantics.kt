package com.zaldedex.mydeal.features.home

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Sets testTagsAsResourceId to true and nothing else.
 */
@OptIn(ExperimentalComposeUiApi::class)
private val HomeScreenSemantics: SemanticsPropertyReceiver.() -> Unit = {
    testTagsAsResourceId = true
}
