package com.raltetia.roktsdk

import android.content.Context
import android.content.res.Configuration
import com.raltetia.core.models.ColorMode

/** Reads the device settings the experience request carries. */
class DeviceConfigurationProvider(private val context: Context) {
    /** The partner's colour mode, or the device's when the partner leaves it to the system. */
    fun getColorMode(partnerColorMode: ColorMode?): String =
        when (partnerColorMode) {
            ColorMode.LIGHT -> ColorMode.LIGHT.name
            ColorMode.DARK -> ColorMode.DARK.name
            else -> {
                val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                if (night == Configuration.UI_MODE_NIGHT_YES) ColorMode.DARK.name else ColorMode.LIGHT.name
            }
        }
}
