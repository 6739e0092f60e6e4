@file:JvmName("SdkProviderKt")

package com.raltetia.roktsdk.di

import androidx.compose.runtime.compositionLocalOf

/**
 * Provides access to SDK-wide dependencies.
 */
internal val LocalSdkProvider = compositionLocalOf<SdkProvider?> { null }
