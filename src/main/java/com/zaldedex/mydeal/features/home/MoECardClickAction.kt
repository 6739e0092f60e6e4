/*
 * Handles a tap on a MoEngage card. It reports the click to the MoEngage cards helper in a
 * coroutine launched on the given scope, then routes navigation at once without waiting for that
 * report. In-app deep links go to onMyDealWebViewEvent; any other card hands its navigate URL to
 * onUrl.
 */
package com.zaldedex.mydeal.features.home

import android.content.Context
import com.zaldedex.mydeal.features.common.MyDealWebViewEvent
import com.moengage.cards.core.MoECardHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.product.vo.MoECard

private class MoECardClickAction(
    private val scope: CoroutineScope,
    private val card: MoECard,
    private val onMyDealWebViewEvent: (MyDealWebViewEvent) -> Unit,
    private val onUrl: (url: String) -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // An unknown image width is reported as 0.
            MoECardHelper.cardClicked(context, card.card, card.getImageWidth() ?: 0)
        }

        if (card.isMydealDeepLink()) {
            onMyDealWebViewEvent(card.deepLinkTarget)
        } else {
            // A null navigate URL becomes an empty string, so onUrl always receives a non-null
            // value.
            onUrl(card.getNavigateUrl().orEmpty())
        }
    }
}
