// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.cards.core.model

import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.model.AccountMeta

data class SyncCompleteData(val accountMeta: AccountMeta, val syncType: SyncType, val hasUpdates: Boolean)
