package com.raltetia.roktux.utils

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.models.ColorMode
import ui.model.ComponentModels

/** Calls [onShown] once at least half of the layout [model] is drawn in the window. */
internal fun Modifier.onLayoutShown(model: ComponentModels, onShown: () -> Unit): Modifier =
    componentVisibilityChange({ _, visible -> if (visible) onShown() }, model.hashCode())

/** Dark when the partner asks for it, else as the system is. */
@Composable
internal fun isDarkTheme(colorMode: ColorMode?): Boolean = when (colorMode) {
    ColorMode.LIGHT -> false
    ColorMode.DARK -> true
    else -> isSystemInDarkTheme()
}
