// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.data.reports

/** Why a report sync started; sent with the sync. */
enum class ReportSyncTriggerPoint {
    APP_REQUESTED,
    BACKGROUND_SYNC,
    SYNC_INTERACTION_DATA_METHOD_TRIGGERED
}
