/*
 * Function object that forwards each attributes map unchanged to the legacy handler's
 * onEventSendAttributes.
 */
package com.raltetia.roktsdk

internal class AttributesEventHandler(
    private val roktEventHandler: RoktLegacy.RoktLegacyEventHandler,
) : Function1<Map<String, String>, Unit> {
    override fun invoke(p1: Map<String, String>) {
        roktEventHandler.onEventSendAttributes(p1)
    }
}
