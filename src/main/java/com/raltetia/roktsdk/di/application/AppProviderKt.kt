@file:JvmName("AppProviderKt")

package com.raltetia.roktsdk.di.application

import androidx.compose.runtime.compositionLocalOf

/**
 * Provides access to application-level dependencies.
 */
internal val LocalAppProvider = compositionLocalOf<AppProvider?> { null }
