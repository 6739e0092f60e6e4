/*
 * Base for WebViews that host a secure card form. Subclasses push field validity and form height
 * into the protected MutableLiveData, and observers read them through the read-only LiveData.
 * reset clears the stored code, marks the fields invalid and restores the default height.
 */
package com.zaldedex.mydeal.features.payment_method

import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class SecureFieldsCreditCardWebView(context: Context) : WebView(context) {

    protected val fieldsValidLiveData: MutableLiveData<Boolean> = MutableLiveData()
    protected val formHeightLiveData: MutableLiveData<Int> = MutableLiveData()

    val fieldsValid: LiveData<Boolean> = fieldsValidLiveData
    val formHeight: LiveData<Int> = formHeightLiveData

    protected open var formHeightDefault: Int = 220
    protected var secureCode: String? = null

    abstract val secureFieldCode: String?

    fun hasSingleChild(): Boolean = childCount == 1

    open fun reset() {
        secureCode = null
        fieldsValidLiveData.value = false
        formHeightLiveData.value = formHeightDefault
    }

    abstract fun tearDown()
}
