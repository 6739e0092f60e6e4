package app.edr.ui

import com.zaldedex.module.domain.features.confirm_order.StandardMessage
import com.zaldedex.module.domain.features.edr.EdrEligibility
import com.zaldedex.mydeal.features.confirm_order.state.EdrSectionState

/**
 * UI state for EDR section in confirm order screen
 */
data class EdrUiState(
    val loading: Boolean = false,
    val state: EdrSectionState = EdrSectionState.GONE,
    val eligibility: EdrEligibility = EdrEligibility.INELIGIBLE,
    val discountOptions: List<String> = emptyList(),
    val selectedOptionIndex: Int = -1,
    val error: StandardMessage? = null,
)
