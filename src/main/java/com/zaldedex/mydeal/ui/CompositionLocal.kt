package com.zaldedex.mydeal.ui

import androidx.compose.runtime.compositionLocalOf
import featureflags.FeatureAuthority

/**
 * Provides the [FeatureAuthority] to composables; null unless a provider supplies one.
 */
val LocalFeatureToggle = compositionLocalOf<FeatureAuthority?> { null }
