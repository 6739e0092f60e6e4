package com.zaldedex.module.network.features.app_status

import app.api.AppStatusApi
import app.datasource.AppStatusRemoteSource
import app.json.JsonBodyFactory
import app.network.ServiceErrorInterceptor
import app.result.Status2
import app.status.AppStatus
import app.status.mapping.asExternalModel
import io.reactivex.Observable
import io.reactivex.Single

class AppStatusRemoteSourceImpl constructor(
    private val errorCodeInterceptor: ServiceErrorInterceptor,
    private val apiServices: AppStatusApi
) : JsonBodyFactory(), AppStatusRemoteSource {

    /**
     * Only the payload's data field is mapped to AppStatus. The rest of the envelope is dropped.
     */
    override fun loadData(): Single<AppStatus> =
        apiServices.getAppStatus().map { it.data.asExternalModel() }

    /**
     * This stream comes from the shared interceptor, so it carries service errors from any call,
     * not just loadData.
     */
    override fun observeData(): Observable<Status2> =
        errorCodeInterceptor.getServiceErrors()
}
