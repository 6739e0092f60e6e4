/*
 * Lists the actions a splash screen can be told to take, each carrying what it needs: a nullable
 * URI, message, bundle or navigation link, or an update flag. ShowMaintenancePrompt defaults to an
 * empty message, and ShowUpdatePrompt defaults to a non-forced update.
 */
package com.zaldedex.mydeal.features.splash

import android.net.Uri
import android.os.Bundle
import com.zaldedex.module.domain.features.common.NavLink

sealed class SplashAction {
    object Skip : SplashAction()
    object Continue : SplashAction()
    data class OpenBrowser(val uri: Uri?) : SplashAction()
    data class ShowErrorMessage(val message: String?) : SplashAction()
    data class ShowMaintenancePrompt(val message: String = "") : SplashAction()
    data class ShowUpdatePrompt(val isForcedUpdate: Boolean = false) : SplashAction()
    data class ShowLandingScreen(val bundle: Bundle?) : SplashAction()
    data class ShowEDRScreen(val bundle: Bundle?) : SplashAction()
    data class HandleUniversalDeepLink(
        val navlink: NavLink?
    ) : SplashAction()
}
