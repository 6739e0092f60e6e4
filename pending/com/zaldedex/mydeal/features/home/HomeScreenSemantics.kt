package com.zaldedex.mydeal.features.home

import J0.q_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Passes the receiver and true to q_2.a and sets nothing else.
 */
private val HomeScreenSemantics: SemanticsPropertyReceiver.() -> Unit = {
    q_2.a(this, true)
}
