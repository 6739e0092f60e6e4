package home.data

import datasource.HomeDataSource
import result.ConfigResult
import app.status.AppStatus
import app.status.AppStatusRepository
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Passes straight through to HomeDataSource with no caching, mapping or error handling.
 */
class RemoteHomeRepository(
    private val remote: HomeDataSource
) : AppStatusRepository {
    override fun getAppStatus(): Single<AppStatus> = remote.loadData()
    override fun observeConfig(): Observable<ConfigResult> = remote.observeData()
}
