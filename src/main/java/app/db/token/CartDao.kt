package app.db.token

import app.session2.DbToken
import io.reactivex.Single

/**
 * Room DAO of the `token` table (implemented by [TokenDaoImpl]).
 */
abstract class CartDao {
    abstract suspend fun insertToken(token: DbToken)
    abstract fun insertTokenAndGetId(token: DbToken): Long
    abstract fun updateToken(token: DbToken)
    abstract fun clearTokens()
    abstract suspend fun getToken(): DbToken?
    abstract fun observeToken(): Single<DbToken>
}
