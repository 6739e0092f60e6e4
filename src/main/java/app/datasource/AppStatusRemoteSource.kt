package app.datasource

import app.result.Status2
import app.status.AppStatus
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Interface for data sources that load data and report status updates.
 */
interface AppStatusRemoteSource {
  /**
   * Loads data from the underlying source.
   *
   * @return The status of the data loading operation
   */
  fun loadData(): Single<AppStatus>

  /**
   * Observes status updates from the data source.
   *
   * @return Stream of [Status2] updates
   */
  fun observeData(): Observable<Status2>
}
