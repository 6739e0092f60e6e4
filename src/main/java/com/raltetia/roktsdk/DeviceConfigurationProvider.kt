package com.raltetia.roktsdk

import android.content.res.Configuration
import com.raltetia.core.models.ColorMode

/** Reads the device settings the experience request carries. */
class DeviceConfigurationProvider(private val applicationStateRepository: ApplicationStateRepository) {
    /** The partner's colour mode, or that of the screen in front when the partner leaves it to the system. */
    fun getColorMode(partnerColorMode: ColorMode?): String =
        when (partnerColorMode) {
            ColorMode.LIGHT -> ColorMode.LIGHT.name
            ColorMode.DARK -> ColorMode.DARK.name
            else -> {
                val uiMode = applicationStateRepository.getCurrentActivity()?.resources?.configuration?.uiMode ?: 0
                val night = uiMode and Configuration.UI_MODE_NIGHT_MASK
                if (night == Configuration.UI_MODE_NIGHT_YES) ColorMode.DARK.name else ColorMode.LIGHT.name
            }
        }
}
