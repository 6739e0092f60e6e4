/*
 * Declares three Compose composition locals without defaults, so reading one where no value was
 * provided throws IllegalStateException with its message.
 */
package com.raltetia.core.di

import common.CommonProvider
import font.FontFamilyStore
import androidx.compose.runtime.compositionLocalOf

val LocalCommonProvider = compositionLocalOf<CommonProvider> {
    error("No common provider found!")
}
val LocalPluginIdProvider = compositionLocalOf<String> {
    error("No PluginId found!")
}
val LocalFontFamilyStoreProvider = compositionLocalOf<FontFamilyStore> {
    error("No FontFamilyStore found!")
}
