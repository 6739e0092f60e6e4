/*
 * Opens a web view dialog event's URL in a Custom Tabs browser and remembers its id and close
 * handler, so the result returned later can report that id.
 */
package com.raltetia.roktux.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.browser.customtabs.CustomTabsIntent
import com.raltetia.roktux.viewmodel.layout.LayoutEvent

internal class InternalActivityResultContract : ActivityResultContract<LayoutEvent.OpenWebViewDialog, () -> Unit>() {
    private var url = ""

    private var onClose: (String) -> Unit = {}

    override fun createIntent(context: Context, input: LayoutEvent.OpenWebViewDialog): Intent {
        val intent = CustomTabsIntent.Builder().build().intent
        // If this fails, onError gets the exception, and the intent is still returned without its
        // data set.
        try {
            intent.data = Uri.parse(input.url)
            url = input.id
            onClose = input.onClose
        } catch (exception: Exception) {
            input.onError.invoke(input.id, exception)
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): () -> Unit {
        // Returns a deferred callback, so the caller decides when onClose runs.
        return {
            onClose.invoke(url)
        }
    }
}
