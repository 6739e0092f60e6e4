package app.status

import app.result.Status2
import rg.n_2
import rg.r_2

/**
 * The app status is a property, while config status comes through observeConfig.
 */
interface AppStatusRepository {
    val appStatus: r_2<AppStatus>

    fun observeConfig(): n_2<Status2>
}
