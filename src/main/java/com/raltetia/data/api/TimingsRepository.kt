package com.raltetia.data.api

/**
 * Marks when init, experience selection and the placement happen, and posts them.
 */
interface TimingsRepository {
    fun reset()
    suspend fun postTimings()
    fun setIntegration(id: String, name: String)
    fun setPageIdentifiers(sessionId: String?, pageId: String?, pageInstanceGuid: String?)
    fun setPageInit(pageInit: Long)
    fun markInitStart()
    fun markInitEnd()
    fun markSelectionStart()
    fun markSelectionEnd()
    fun markExperiencesRequestStart()
    fun markExperiencesRequestEnd()
    fun markPlacementInteractive()
}
