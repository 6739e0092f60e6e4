package app.session2

/**
 * Table names of the session entities.
 */
object ProvideSQL {
    const val DB_TOKEN_TABLE = "token"
    const val DB_USER_SESSION_TABLE = "user_session"
}
