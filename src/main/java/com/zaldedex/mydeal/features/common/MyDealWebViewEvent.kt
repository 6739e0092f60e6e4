package com.zaldedex.mydeal.features.common

/**
 * Closed set of three events, so a when over them needs no else branch.
 */
sealed class MyDealWebViewEvent {
    object Default : MyDealWebViewEvent()
    object Edr : MyDealWebViewEvent()
    object Login : MyDealWebViewEvent()
}
