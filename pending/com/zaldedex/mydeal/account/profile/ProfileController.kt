/*
 * Turns a ProfileUiState into navigation rows for an Epoxy list: setUiState swaps in the whole
 * state and schedules a rebuild, and each row's click goes to the constructor's listener.
 */
package com.zaldedex.mydeal.account.profile

import com.airbnb.epoxy.EpoxyController

class ProfileController(
    private val onClickListener: (ProfileNavigationItem) -> Unit,
) : EpoxyController() {
    private var uiState = ProfileUiState()

    override fun buildModels() {
        uiState.navigationItems.forEachIndexed { id, navItem ->
            profileNavigationItem {
                id("PROFILE_NAVIGATION_ITEM", id)
                navItem(navItem)
                darkMode(uiState.darkMode)
                callback {
                    onClickListener(it)
                }
            }

            // No divider follows the last row, so three items give dividers only after indexes 0
            // and 1.
            if (uiState.navigationItems.lastIndex != id) {
                profileDivider {
                    id("PROFILE_NAVIGATION_ITEM_DIVIDER", id)
                }
            }
        }
    }

    fun setUiState(uiState: ProfileUiState) {
        this.uiState = uiState
        requestModelBuild()
    }
}
