package app.database

import kotlinx.coroutines.flow.Flow
import model.EdrDetails

/**
 * Room DAO of the `edr_details` table (implemented by [EdrDetailsDaoImpl]).
 */
abstract class DetailsPresenter {
    abstract fun prepare()

    /**
     * Replaces the stored row: the impl runs this in one transaction.
     */
    open fun show(details: EdrDetails) {
        prepare()
        render(details)
    }

    abstract fun detailsStream(): Flow<EdrDetails>
    abstract fun render(details: EdrDetails)
}
