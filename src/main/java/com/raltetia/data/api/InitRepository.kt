/*
 * Declares the init call, whose InitResponse results arrive as a Flow.
 */
package com.raltetia.data.api

import app.font.InitResponse
import kotlinx.coroutines.flow.Flow

interface InitRepository {
    suspend fun init(): Flow<InitResponse>
}
