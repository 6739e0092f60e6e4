/*
 * Reads and writes a stored postal suburb and clears related entries through PreferencesHelper.
 * Only setPostalSuburb switches to the injected dispatcher, and the other calls run on the
 * caller's thread.
 */
package com.zaldedex.module.local.features.product

import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.local.PreferencesHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ProductLocalSource(
    private val preferencesHelper: PreferencesHelper,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * This writes the account entry, but getPostalSuburb reads the value that setPostalSuburb
     * writes.
     */
    fun savePostalSuburb(postCode: PostalSuburbSuggestion) {
        preferencesHelper.setPostalCodeAccount(postCode)
    }

    fun getPostalSuburb(): PostalSuburbSuggestion {
        return preferencesHelper.getPostalCode()
    }

    /**
     * Both the account value and the plain postal code are removed.
     */
    fun clearAll() {
        preferencesHelper.clearPostalCodeAccount()
        preferencesHelper.clearPostalCode()
    }

    fun clearPreferences() {
        preferencesHelper.clearRecentSearchWithNav()
    }

    suspend fun setPostalSuburb(postalSuburb: PostalSuburbSuggestion) {
        withContext(ioDispatcher) {
            preferencesHelper.setPostalCode(postalSuburb)
        }
    }
}
