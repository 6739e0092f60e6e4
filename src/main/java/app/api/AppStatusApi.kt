/*
 * Fetches app status as a Single.
 */
package app.api

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.app_status.response.AppStatusDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface AppStatusApi {

    /**
     * This fixed header is added to every call of this method.
     */
    @Headers("No-Authentication: true")
    @GET("api/status")
    fun getAppStatus(): Single<MyDealResponse<AppStatusDTO>>
}
