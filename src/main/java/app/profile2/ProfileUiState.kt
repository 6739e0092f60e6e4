/*
 * Holds the profile screen state; its defaults describe a logged-out, not-loading screen with no
 * items, zero unread notifications and no edr details or errors.
 */
package app.profile2

import app.edr.EdrDetails
import com.zaldedex.mydeal.account.profile.ProfileItem

data class ProfileUiState(
    val isLoading: Boolean = false,
    val isLoggedIn: Boolean = false,
    val email: String = "",
    val username: String = "",
    val showHideLoading: Boolean = false,
    val navigationItems: List<ProfileItem> = emptyList(),
    val unreadNotificationsCount: Int = 0,
    val edrEnabled: Boolean = false,
    val edrDetails: EdrDetails? = null,
    val edrError: Throwable? = null,
    val error: Throwable? = null,
)
