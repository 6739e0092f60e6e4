/*
 * Lets Compose code open a URL in a Custom Tab and react when the user comes back. The composable
 * remembers one CustomTabContract and registers it with an empty result callback. The contract
 * stores the input when it builds the intent and calls that input's close callback on any result.
 */
package com.raltetia.core.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.Nullable
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import customtab.CustomTabInput

/**
 * This function is a custom implementation of [androidx.activity.compose.rememberLauncherForActivityResult]
 * which adapts [androidx.browser.customtabs.CustomTabsIntent]
 */
@Composable
fun launcherForCustomTabActivityResult(): ManagedActivityResultLauncher<CustomTabInput, Boolean> {
    // remember keeps the same contract across recompositions, so the lastInput set in createIntent
    // is the one that parseResult reads.
    val customTabContract = remember { CustomTabContract() }
    return rememberLauncherForActivityResult(customTabContract) { }
}

private class CustomTabContract : ActivityResultContract<CustomTabInput, Boolean>() {

    private var lastInput : CustomTabInput? = null

    override fun createIntent(context: Context, input: CustomTabInput): Intent {
        val intent = CustomTabsIntent.Builder().build().intent
        try {
            // This is stored before parsing, so even an input whose URL fails still gets its close
            // callback later.
            lastInput = input
            intent.data = Uri.parse(input.url)
        } catch (e: Exception) {
            // On a parse failure the error goes to the input's callback, and the intent is still
            // returned without data.
            input.onErrorCallback(e)
        }
        return intent
    }

    @Suppress("kotlin:S6318") //parameters annotated @param:Nullable will be confused as NonNull
    override fun parseResult(resultCode: Int, @Nullable intent: Intent?): Boolean {
        // The result code and intent are ignored: every result counts as a close and returns true.
        // If no intent was ever created, nothing is called.
        lastInput?.onCloseCustomTab?.invoke()
        return true
    }
}
