/*
 * Serializable model carrying a single Boolean option for bottom sheet behaviour.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BottomSheetSettings(
    val allowBackdropToClose: Boolean,
)
