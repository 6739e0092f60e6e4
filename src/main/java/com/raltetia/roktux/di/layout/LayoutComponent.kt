/*
 * Defines composition locals for the layout dependency scope and a font-family map; reading either
 * with no enclosing provider throws an IllegalStateException.
 */
package com.raltetia.roktux.di.layout

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.font.FontFamily
import kotlinx.collections.immutable.ImmutableMap
import com.raltetia.roktux.di.ModuleScope

internal val LocalLayoutComponent = compositionLocalOf<ModuleScope> {
    error("No app provider found!")
}

internal val LocalFontFamilyProvider = compositionLocalOf<ImmutableMap<String, FontFamily?>> {
    error("No FontFamily found!")
}
