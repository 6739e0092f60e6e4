/*
 * Creates event builders from numeric type codes and fills each one with device state (carrier,
 * connection, orientation, version origin) and the session and visitor IDs. builderFor picks the
 * builder class, sets those fields in apply, then casts the result to the caller's T without
 * checking it. builderForRestoredSession takes the same path, with the url taken from
 * restoredSession.
 */
package com.solraren.android.sdk

import com.solraren.android.core.features.config.Configuration
import com.solraren.android.core.system.DeviceInfo

internal class EventsBuildersFactory(
    private val deviceInfo: DeviceInfo,
    private val session: Session,
    private val userIdRestoreHelper: UserIdRestoreHelper,
    private val configuration: Configuration
) {
    /**
     * This is read on every builderForRestoredSession call. When it is non-null, it is cast to
     * UrlRestoredSession, so only that subtype is expected here.
     */
    var restoredSession: RestoredSession? = null

    /**
     * Creates the builder for the given event type, using the url of the restored session if there is one.
     */
    fun builderForRestoredSession(type: Int): ChangeSizeTransition.Builder<out ChangeSizeTransition> =
        builderFor(type, (restoredSession as UrlRestoredSession?)?.url)

    /**
     * Creates the builder matching the event type code and fills in the device and session fields.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ChangeSizeTransition.Builder<out ChangeSizeTransition>> builderFor(
        type: Int,
        url: String?
    ): T = when (type) {
        -2 -> TypeMinus2Event.Builder()
        0 -> Type0Event.Builder()
        1 -> Type1Event.Builder()
        2 -> Type2Event.Builder()
        4 -> Type4Event.Builder()
        5 -> Type5Event.Builder()
        6 -> Type6Event.Builder()
        8 -> Type8Event.Builder()
        9 -> Type9Event.Builder()
        10 -> Type10Event.Builder()
        16 -> Type16Event.Builder()
        18 -> WebViewDomMutationEvent.Builder()
        19 -> WebViewDiscoveredViewEvent.Builder()
        21 -> Type21Event.Builder()
        22 -> Type22Event.Builder()
        23 -> Type23Event.Builder()
        24 -> DomMutationEvent.Builder()
        25 -> Type25Event.Builder()
        26 -> SessionEndEvent.Builder()
        28 -> Type28Event.Builder()
        29 -> Type29Event.Builder()
        // Codes with no branch, such as 3, 7 or 27, get a FallbackEvent builder instead of
        // failing.
        30 -> DrawTimeEvent.Builder()
        else ->
            FallbackEvent.Builder()
    }.apply {
        carrierId = deviceInfo.networkOperator
        connectionType = deviceInfo.activeConnectionType
        orientation = deviceInfo.screenOrientation
        originVersion = deviceInfo.getVersionOrigin(deviceInfo.buildInformation)
        sessionId = session.sessionId
        visitorId = session.visitorId
        // A null or empty url leaves the builder's own url value, so a missing restored session
        // changes nothing here.
        if (!url.isNullOrEmpty()) {
            this.url = url
        }
    } as T
}
