package user

import app.salesforce.model.Credentials2
import com.zaldedex.module.local.PreferencesHelper

class PreferencesCredentialStore(private val preferencesHelper: PreferencesHelper) :CredentialStore{

    override fun saveCredential(cred: Credentials2) {
       preferencesHelper.setSalesForceCredentials(cred)
    }

    /**
     * Read afresh from preferences on each access, never cached here.
     */
    override val userId: String
        get() = preferencesHelper.getSalesForceCredentials().userId

}
