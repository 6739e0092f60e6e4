// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

/** Per SDK instance: the cards repository, the controller and the in-memory state. */
object CardStateStore {
    private val repositories = HashMap<String, MarketingCardRepository>()
    private val controllers = HashMap<String, CardController>()
    private val cardsStores = HashMap<String, CardsStore>()
    private val stateStores = HashMap<String, StateStore>()

    @JvmStatic
    @Synchronized
    fun getCardRepository(context: Context, sdkInstance: SdkInstance): MarketingCardRepository =
        repositories.getOrPut(sdkInstance.config.appId) { MarketingCardRepository(sdkInstance) }

    @JvmStatic
    @Synchronized
    internal fun getCardController(sdkInstance: SdkInstance): CardController =
        controllers.getOrPut(sdkInstance.config.appId) { CardController(sdkInstance) }

    @JvmStatic
    @Synchronized
    fun getCardsStore(sdkInstance: SdkInstance): CardsStore =
        cardsStores.getOrPut(sdkInstance.config.appId) { CardsStore() }

    @JvmStatic
    @Synchronized
    fun getStateStore(sdkInstance: SdkInstance): StateStore =
        stateStores.getOrPut(sdkInstance.config.appId) { StateStore() }
}

class CardsStore {
    val campaignStates: MutableMap<String, com.moengage.cards.core.model.CampaignState> = java.util.concurrent.ConcurrentHashMap()
    val displayedCardIds: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val displayedInSessionCardIds: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
}

class StateStore {
    @Volatile
    var isSyncRequired = false

    fun resetState() {
        isSyncRequired = false
    }
}
