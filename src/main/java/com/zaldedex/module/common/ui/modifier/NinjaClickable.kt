/*
 * Makes an element tappable with no ripple or other press feedback.
 */
package com.zaldedex.module.common.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Clickable without the ripple or any other press indication. */
fun Modifier.ninjaClickable(onClick: () -> Unit): Modifier = composed {
    // The remember inside composed gives each modified element its own interaction source.
    // indication = null drops the visual response.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}
