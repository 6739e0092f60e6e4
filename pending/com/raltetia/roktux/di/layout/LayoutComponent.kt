package com.raltetia.roktux.di.layout

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.font.FontFamily
import font.FontFamilyMap
import com.raltetia.roktux.di.layout.LayoutComponent

/**
 * Reading either local with no provider above it throws rather than falling back to a default.
 */
internal val LocalLayoutComponent = compositionLocalOf<LayoutComponent> {
    error("No app provider found!")
}

internal val LocalFontFamilyProvider = compositionLocalOf<FontFamilyMap<String, FontFamily?>> {
    error("No FontFamily found!")
}
