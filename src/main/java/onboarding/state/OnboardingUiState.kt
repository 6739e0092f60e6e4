/*
 * Onboarding screen state: loading flag, step index from zero, and screen list.
 */
package onboarding.state

import com.zaldedex.mydeal.features.onboarding.OnboardingScreenType

data class OnboardingUiState(
    val isLoading: Boolean = false,
    val currentStep : Int = 0,
    val onboardingScreenList: List<OnboardingScreenType> = emptyList()
)
