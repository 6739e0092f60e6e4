/*
 * Room entity for the stored user profile, with a default on every field so rows can be built from
 * named arguments. newEmpty builds a marker row, and fromUserSession copies a UserSession model
 * into a row whose key is not yet set. toUserSessionModel maps a row back to the model.
 */
package app.session2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import session.UserSession

/**
 * Because every parameter has a default, newEmpty and fromUserSession pass only the fields they
 * set, by name.
 */
@Entity(tableName = ProvideSQL.DB_USER_SESSION_TABLE)
data class DbUserSession(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(index = true)
     val pkId: Long?=null,
    val edrCardNumber: String?=null,
    val hasPasswordAccount: Boolean =false,
    val fullName: String?="",
    val firstName: String?="",
    val lastName: String?="",
    val email: String?="",
    val avatarPermanentUrl: String?="",
    val avatarPermanentThumbUrl: String?="",
    val phoneNumber: String?="",
    val emailVerified: Boolean=false,
    val cartId: String?="",
    val cartLineCount: Int?=null,
    val phoneNumberVerified: Boolean = false,
    val verified: Boolean=false,
    val uid: String="",
){
    /**
     * Unlike the primary constructor, pkId here is 0L and fullName is "", not null.
     */
    constructor() : this(0L, null, false,"","","",
        "","","","",
        false,"",null, false,false,""
    )

    companion object {
        fun newEmpty() : DbUserSession{
            // Only fullName is set, to "empty"; pkId stays null and the other fields keep their
            // defaults.
            return DbUserSession(fullName = "empty")
        }

        // Only the avatar URLs and uid turn null into ""; other nullable fields are copied as they
        // are. pkId stays null, so Room assigns a new key on insert.
        fun fromUserSession(userSession: UserSession): DbUserSession {
            // Email, the names, phoneNumber and cartId may stay null here; toUserSessionModel
            // turns email, the names and phoneNumber back into "" when reading, but passes cartId
            // through as it is.
            return DbUserSession(
                fullName = userSession.fullName,
                firstName = userSession.firstName,
                lastName = userSession.lastName,
                email =userSession.email ,
                edrCardNumber =userSession.edrCardNumber ,
                avatarPermanentUrl =userSession.avatarPermanentUrl?:"",
                avatarPermanentThumbUrl = userSession.avatarPermanentThumbUrl?:"",
                phoneNumber = userSession.phoneNumber,
                emailVerified = userSession.getIsEmailVerified(),
                phoneNumberVerified = userSession.getIsPhoneNumberVerified(),
                verified = userSession.getIsVerified(),
                cartId = userSession.cartId,
                cartLineCount = userSession.cartLineCount,
                uid = userSession?.id?:"",
                hasPasswordAccount = userSession.hasPasswordAccount
            )
        }

    }
}
