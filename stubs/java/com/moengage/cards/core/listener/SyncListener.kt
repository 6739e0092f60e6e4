// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.cards.core.listener

import com.moengage.cards.core.model.SyncCompleteData

fun interface SyncListener {
    fun onSyncResult(data: SyncCompleteData)
}
