package onboarding.state

import com.zaldedex.mydeal.features.onboarding.OnboardingScreenType

/**
 * The onboarding steps to show, the one on screen, and whether a step is busy.
 */
data class OnboardingState(
    val onboardingScreenList: List<OnboardingScreenType> = emptyList(),
    val currentStep: Int = 0,
    val isLoading: Boolean = false
)
