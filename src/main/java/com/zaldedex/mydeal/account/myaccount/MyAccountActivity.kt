/*
 * Shows the account screen through Compose and turns its callbacks into activity results. Deletion
 * sets RESULT_OK with the "my_account_deleted" extra and closes, while an update sets RESULT_OK
 * with "my_account_updated" but keeps the screen open. Choosing a title in TitleOptionDialog
 * writes any non-null choice into titleState, whose value is passed back as selectedTitle so the
 * screen recomposes.
 */
package com.zaldedex.mydeal.account.myaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.zaldedex.mydeal.account.myaccount.dialog.TitleOptionDialog

/**
 * Hosts the my account screen and reports account deletion
 * or profile updates back to the caller.
*/

class MyAccountActivity : HiltMyAccountActivity() {

    /**
     * Kept on the activity so every composition reads and writes this same state object; it starts
     * empty in each new activity instance.
     */
    private var titleState: MutableState<String> = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

            // store state of title as string
            val titleState = remember { this@MyAccountActivity.titleState }

            // An update does not call finish, so a later deletion replaces that result with the
            // deletion extra.
            MyAccountScreen(
                selectedTitle = titleState.value,
                onBackClick = { finish() },
                onAccountDeletedClick = {
                    val resultIntent = Intent()
                    resultIntent.putExtra("my_account_deleted", true)
                    // Set the result of the activity
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                },
                onAccountUpdated = {
                    val resultIntent = Intent()
                    resultIntent.putExtra("my_account_updated", true)
                    setResult(Activity.RESULT_OK, resultIntent)
                },
                onTitleClick = { selectedTitle ->
                    val titleOptions = arrayListOf("No Selection", "Mr", "Ms", "Mrs")
                    TitleOptionDialog.create(
                        titleOptions,
                        selectedTitle,
                        { if (it != null) titleState.value = it },
                        {},
                        false
                    ).show(supportFragmentManager, "TITLE_OPTION_DIALOG")
                }
            )
        }
    }

    companion object
}
