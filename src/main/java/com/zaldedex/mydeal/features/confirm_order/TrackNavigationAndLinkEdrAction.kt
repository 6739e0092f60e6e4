/*
 * Records checkout navigation first, then asks the fragment's Edr delegate to link. A null
 * delegate means only the tracking runs.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class TrackNavigationAndLinkEdrAction(
    private val fragment: ConfirmOrderFragment,
) : () -> Unit {
    override fun invoke() {
        (fragment.viewModel as ConfirmOrderViewModel).trackCheckoutNavigation()
        ConfirmOrderFragment.getEdrDelegateOf(fragment)?.linkEdr()
    }
}
