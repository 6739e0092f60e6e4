/*
 * Holds the fixed link lists for the About screen and sends its analytics. The activity calls
 * trackScreenView once from onCreate and trackLinkClick before it opens each link.
 */
package com.zaldedex.mydeal.account.about

import android.os.Bundle
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics2.ScreenEvent
import app.analytics3.AnalyticsTracker
import app.checkout4.CheckoutState
import com.zaldedex.module.common.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Nothing is loaded here, because both link lists are fixed constants.
     */
    override fun loadData(args: Bundle?) {}

    /**
     * Each call sends three events, one to Solraren and two to the event listener.
     */
    fun trackScreenView() {
        solraRen.track(CheckoutState.Home)
        eventTracker.onEvent(ScreenEvent.AboutEvent)
        // The same "About&Legal" text is passed as both arguments of the screen view event.
        eventTracker.onEvent(TrackingEvent.ScreenViewEvent("About&Legal", "About&Legal"))
    }

    fun trackLinkClick(linkText: String, linkUrl: String) {
        eventTracker.onEvent(TrackingEvent.ExternalClick(linkText, linkUrl))
    }

    /**
     * Built once per ViewModel, so the same lists survive configuration changes along with the
     * ViewModel.
     */
    val primaryLinks = listOf(
        MyDealURL.ABOUT_US,
        MyDealURL.SHOP_WITH_PEACE_OF_MIND,
        MyDealURL.REFUND_GUARANTEE
    )

    /**
     * Together with primaryLinks this covers all seven MyDealURL entries, each exactly once.
     */
    val secondaryLinks = listOf(
        MyDealURL.PRIVACY_POLICY,
        MyDealURL.TERMS_AND_CONDITION,
        MyDealURL.INTELLECTUAL_PROPERTY_COMPLAINTS,
        MyDealURL.COMPETITION_TERMS
    )
}
