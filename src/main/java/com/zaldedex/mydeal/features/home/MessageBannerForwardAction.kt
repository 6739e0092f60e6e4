/*
 * Function object that calls the stored onClick each time it is invoked.
 */
package com.zaldedex.mydeal.features.home

private class MessageBannerForwardAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
