package home.data

import app.datasource.AppStatusRemoteSource
import app.result.Status2
import app.status.AppStatus
import app.status.AppStatusRepository
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Passes straight through to [AppStatusRemoteSource] with no caching, mapping or error handling.
 */
class RemoteHomeRepository(
    private val remote: AppStatusRemoteSource
) : AppStatusRepository {
    override val appStatus: Single<AppStatus> get() = remote.loadData()
    override fun observeConfig(): Observable<Status2> = remote.observeData()
}
