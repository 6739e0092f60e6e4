/*
 * Loads EDR details for EdrDetailsLoader by switching to the injected dispatcher, where both the
 * API call and its toEdrDetail mapping run, so callers may suspend on it from any coroutine
 * context.
 */
package com.zaldedex.module.network.features.edr

import app.api.EdrApi
import app.edr.EdrDetails
import app.edr.EdrDetailsLoader
import edr.toEdrDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class EdrDetailsRemoteSourceImpl(
    private val api: EdrApi,
    private val ioDispatcher: CoroutineDispatcher,
) : EdrDetailsLoader {
    override suspend fun loadDetails(): EdrDetails = withContext(ioDispatcher) {
        val result = api.getEdrDetails()
        result.toEdrDetail()
    }
}
