/*
 * Onboarding steps, each labelled with the name used for screen tracking.
 */
package com.zaldedex.mydeal.features.onboarding

enum class OnboardingScreenType(val label: String) {
    ONBOARDING_LOGIN("Login"),
    ONBOARDING_NOTIFICATION("Notification"),
    ONBOARDING_LOCATION("Location"),
}
