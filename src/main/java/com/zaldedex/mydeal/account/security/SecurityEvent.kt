/*
 * Closed set of events for the security screen; the variants that carry a NavController give the
 * handler a controller to navigate or pop the back stack with.
 */
package com.zaldedex.mydeal.account.security

import androidx.navigation.NavController

sealed class SecurityEvent {
	object Reset : SecurityEvent()

	data class UpdateUserDetails(
		val isForcePopBackstack: Boolean = false,
		val navController: NavController? = null,
	) : SecurityEvent()

	data class ShowErrorMessage(
		val message: String? = null,
	) : SecurityEvent()

	data class ForceNavigateToVerifiedScreen(val navController: NavController) : SecurityEvent()

	data class ForcePopBackstack(val navController: NavController) : SecurityEvent()
}
