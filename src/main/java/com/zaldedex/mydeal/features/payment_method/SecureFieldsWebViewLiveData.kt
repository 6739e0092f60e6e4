/*
 * Holds the shared secure-fields WebView, detaching it from its parent while no observer is
 * active.
 */
package com.zaldedex.mydeal.features.payment_method

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData

class SecureFieldsWebViewLiveData : MutableLiveData<SecureFieldsCreditCardWebView>() {

    override fun onActive() {
        super.onActive()
        // Reassigning the same value bumps its version, so every active observer receives the view
        // again and can reattach it.
        this.value = this.value
    }

    override fun onInactive() {
        super.onInactive()
        (value?.parent as? ViewGroup)?.removeView(value)
    }

    fun destroy() {
        if (value != null) {
            value?.tearDown()
            value = null
        }
    }

    fun reset() {
        value?.reset()
    }
}
