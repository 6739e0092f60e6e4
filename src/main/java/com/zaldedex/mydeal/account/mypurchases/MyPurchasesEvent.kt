package com.zaldedex.mydeal.account.mypurchases

import com.zaldedex.module.domain.features.common.NavLink

/** What the purchases web pages are told: load with the signed-in headers, a message, a link to hand back, sign-out or close. */
sealed class MyPurchasesEvent {
    data class LoadPage(val headers: Map<String, String>) : MyPurchasesEvent()
    data class ShowMessage(val message: String) : MyPurchasesEvent()
    data class ResultNavLink(val navLink: NavLink) : MyPurchasesEvent()
    object AuthError : MyPurchasesEvent()
    object Close : MyPurchasesEvent()
}
