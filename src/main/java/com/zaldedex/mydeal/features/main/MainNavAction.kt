/*
 * Closed set of navigation commands for the main screen: one carries a possibly null NavLink, and
 * the rest are argument-free singletons.
 */
package com.zaldedex.mydeal.features.main

import com.zaldedex.module.domain.features.common.NavLink

sealed class MainNavAction {
    data class HandleNavLink(val navLink: NavLink?) : MainNavAction()
    object NavBack : MainNavAction()
    object NavForward : MainNavAction()
    object NavRefresh : MainNavAction()
    object NavClose : MainNavAction()
    object NavRetry : MainNavAction()
    object NavReset : MainNavAction()
}
