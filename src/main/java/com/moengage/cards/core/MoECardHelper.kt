/*
 * Gives apps the public entry points for card clicks, impressions, delivery refreshes and category
 * queries. Each call looks up the default SDK instance and passes it to one shared
 * CardHelperInternal, which does the work. If there is no default instance, the click, shown and
 * refresh calls just return. The async category query still answers its listener with null, so the
 * caller gets a callback either way.
 */
package com.moengage.cards.core

import android.content.Context
import com.moengage.cards.core.internal.CardHelperInternal
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.logger.Logger
import com.moengage.cards.core.listener.CardsChangedListener
import com.moengage.cards.core.model.Card

object MoECardHelper {

    /**
     * The helper holds only a log tag, so one instance can serve every call and every SDK
     * instance.
     */
    private val cardHelperInternal = CardHelperInternal()

    /**
     * A widgetId of -1 means no widget: the click event is then tracked without the moe_widget_id
     * attribute.
     */
    fun cardClicked(context: Context, card: Card, widgetId: Int) {
        val sdkInstance = SdkInstanceManager.getDefaultInstance() ?: return
        cardHelperInternal.trackCardClicked(context, sdkInstance, card, widgetId)
    }

    fun refreshCards(context: Context) {
        val sdkInstance = SdkInstanceManager.getDefaultInstance() ?: return
        cardHelperInternal.deliverCards(context, sdkInstance)
    }

    fun cardShown(context: Context, card: Card) {
        val sdkInstance = SdkInstanceManager.getDefaultInstance() ?: return
        cardHelperInternal.trackCardShown(context, sdkInstance, card)
    }

    fun getCardsForCategoryAsync(
        context: Context,
        category: String,
        listener: CardsChangedListener
    ) {
        val sdkInstance = SdkInstanceManager.getDefaultInstance()
        if (sdkInstance == null) {
            Logger.print(1) {
                "CardsCore_2.3.0_MoECardHelper getUnClickedCardCountAsync() : Instance not found"
            }
            // The null answer is posted to the main thread instead of being called directly, so
            // the listener runs on the main thread here just as on the normal path.
            GlobalResources.mainThreadHandler.post { notifyListenerWithNull(listener) }
            return
        }
        cardHelperInternal.getCardForCategoryAsync(context, sdkInstance, category, listener)
    }

    private fun notifyListenerWithNull(listener: CardsChangedListener) {
        listener.onCardsChanged(null)
    }
}
