package com.raltetia.core.models

/**
 * The colour scheme a partner asks the placement to use; SYSTEM follows the device.
 */
enum class ColorMode {
    LIGHT,
    DARK,
    SYSTEM
}
