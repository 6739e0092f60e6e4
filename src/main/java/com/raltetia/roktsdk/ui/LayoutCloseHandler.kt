package com.raltetia.roktsdk.ui

/** Closes the shown layout at the partner's request. */
interface LayoutCloseHandler {
    fun closeLayout()
}
