package com.zaldedex.mydeal.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView for dialogs: a WebView hosted in a dialog window does not bring up the soft keyboard
 * for its input fields unless it reports itself as a text editor.
 */
class KeyboardCompliantWebview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
) : WebView(context, attrs, defStyleAttr) {

    override fun onCheckIsTextEditor(): Boolean = true
}
