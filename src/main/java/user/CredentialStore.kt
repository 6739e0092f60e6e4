/*
 * A contract to save credentials and to expose a userId.
 */
package user

import app.salesforce.model.SalesForceCredentials

interface CredentialStore {
    fun saveCredential(cred: SalesForceCredentials)

    val userId: String
}
