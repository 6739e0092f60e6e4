/*
 * Converts a stored DbUserSession back into a UserSession, turning null text fields into "" except
 * edrCardNumber, cartId and cartLineCount, which are passed as they are.
 */
package app.session2

import session.UserSession

fun DbUserSession.toUserSessionModel(): UserSession {
    return UserSession(
        uid,email?:"",lastName?:"",firstName?:"",fullName?:"",edrCardNumber,
        avatarPermanentUrl?:"",avatarPermanentThumbUrl?:"",
        phoneNumber ?:"",
        emailVerified, phoneNumberVerified, verified,cartId,cartLineCount,
        hasPasswordAccount
        )
}
