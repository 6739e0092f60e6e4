/*
 * Implements CredentialStore on PreferencesHelper, so the saved credentials and userId use the
 * same get and set pair.
 */
package user

import app.salesforce.model.SalesForceCredentials
import com.zaldedex.module.local.PreferencesHelper

class PreferencesCredentialStore(private val preferencesHelper: PreferencesHelper) :CredentialStore{

    override fun saveCredential(cred: SalesForceCredentials) {
       preferencesHelper.setSalesForceCredentials(cred)
    }

    override val userId: String
        get() = preferencesHelper.getSalesForceCredentials().userId

}
