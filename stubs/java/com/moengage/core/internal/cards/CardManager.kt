// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.cards

import android.content.Context
import com.moengage.cards.core.internal.CardStateStore
import com.moengage.core.internal.model.SdkInstance

object CardManager {
    /** A newly identified user gets fresh cards: the old state is cleared and synced again. */
    @JvmStatic
    fun onUserIdentified(context: Context, sdkInstance: SdkInstance) {
        CardStateStore.getCardController(sdkInstance).resetCards(context)
    }
}
