package user

import app.salesforce.model.Credentials2

/**
 * Persists credentials and exposes the user id they belong to.
 */
interface CredentialStore {
    fun saveCredential(cred: Credentials2)

    val userId: String
}
