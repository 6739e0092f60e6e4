/*
 * Contract exposing the app status as a Single, plus an observeConfig stream of Status2 values.
 */
package app.status

import app.result.Status2
import io.reactivex.Observable
import io.reactivex.Single
interface AppStatusRepository {
    val appStatus: Single<AppStatus>

    fun observeConfig(): Observable<Status2>
}
