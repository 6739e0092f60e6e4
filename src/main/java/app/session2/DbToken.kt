/*
 * Room entity for one stored token row, with a no-argument constructor, a Bearer header built from
 * the token, and a conversion to the AccessToken model that copies every field except id.
 */
package app.session2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import session.AccessToken

@Entity(tableName = ProvideSQL.DB_TOKEN_TABLE)
data class DbToken(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(index = true)
    var id: Long?,
    val token: String?,
    val refresh: String?,
    val tokenType: String?,
    val expiresIn: String?,
    val loginType: String?,
)
{
    constructor() : this(0, "", "", "", "", "anonymous")

    /**
     * A null token yields "Bearer null", because string templates print null as text.
     */
    val authorizationHeader: String
        get() = "Bearer $token"

    companion object {
         fun toTokenModel(dbToken: DbToken) : AccessToken {
            return AccessToken(
                dbToken.token,
                dbToken.refresh,
                dbToken.tokenType,
                dbToken.expiresIn,
                dbToken.loginType,
            )
        }
    }

}
