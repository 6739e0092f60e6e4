/*
 * Produces a cold flow that calls the datasource's init, maps the remote model to the domain init
 * response and emits it once; flowOn moves that upstream work onto the injected IO dispatcher.
 */
package com.raltetia.data.impl.repository

import com.raltetia.data.datasource.DiagnosticDatasource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.raltetia.data.api.DomainMapper
import com.raltetia.data.api.InitRepository

internal class RoktInitRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val domainMapper: DomainMapper,
    private val datasource: DiagnosticDatasource
) : InitRepository {

    override suspend fun init() = flow {
        val remoteModel = datasource.init()
        val localModel = domainMapper.toInitResponse(remoteModel)
        emit(localModel)
    }.flowOn(ioDispatcher)
}
