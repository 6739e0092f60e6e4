/*
 * Declares reads and writes of the stored user session in suspending, blocking, Rx Single and
 * LiveData forms, so each caller can use the one that suits its threading.
 */
package app.db.token

import androidx.lifecycle.LiveData
import app.session2.DbUserSession
import io.reactivex.Single
import store.ObjectStore

/**
 * Room DAO of the `user_session` table (implemented by [UserSessionDaoImpl]).
 */
abstract class CartItemDao : ObjectStore<DbUserSession> {
    abstract suspend fun deleteAll()
    abstract suspend fun getSession(): DbUserSession?
    abstract fun getSessionFlowable(): Single<DbUserSession>
    abstract fun getSessionLiveData(): LiveData<DbUserSession?>
    abstract fun upsert(value: DbUserSession)
    abstract fun deleteAllSync()
    abstract fun insert(session: DbUserSession): Long
    abstract fun update(session: DbUserSession)
}
