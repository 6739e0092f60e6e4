package com.zaldedex.module.network.features.app_status

import app.api.AppStatusApi
import app.datasource.AppStatusRemoteSource
import app.json.JsonBodyFactory
import app.network.ServiceErrorInterceptor
import app.result.ServiceError
import app.status.AppStatus
import app.status.mapping.asExternalModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class AppStatusRemoteSourceImpl constructor(
    private val errorCodeInterceptor: ServiceErrorInterceptor,
    private val apiServices: AppStatusApi
) : JsonBodyFactory(), AppStatusRemoteSource {

    /**
     * Only the payload's data field is mapped to AppStatus. The rest of the envelope is dropped.
     */
    override fun checkAppStatus(): Single<AppStatus> =
        apiServices.getAppStatus().map { it.data.asExternalModel() }

    /**
     * This stream comes from the shared interceptor, so it carries service errors from any call,
     * not just checkAppStatus.
     */
    override fun observeData(): Observable<ServiceError> =
        errorCodeInterceptor.serviceErrors
}
