package com.zaldedex.mydeal.features.common

import android.content.Context

/**
 * Closed set of three events, so a when over them needs no else branch.
 */
sealed class MyDealWebViewEvent {
    object Edr : MyDealWebViewEvent()
    object Login : MyDealWebViewEvent()
    object Default : MyDealWebViewEvent()

    companion object {
        /** The event a known app link stands for; null for any other URL. */
        fun from(context: Context, url: String?): MyDealWebViewEvent? = when {
            url == null -> null
            url.startsWith("mydeal://navigate/edr") -> Edr
            url.startsWith("mydeal://navigate/login") -> Login
            else -> null
        }
    }
}
