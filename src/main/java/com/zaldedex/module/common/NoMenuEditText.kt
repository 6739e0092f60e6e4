/*
 * Turns off the text selection and insertion menus, so the field shows no cut, copy or paste
 * actions.
 */
package com.zaldedex.module.common

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText

/** An edit text that offers no cut/copy/paste menu. */
class NoMenuEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    init {
        val noMenu = object : ActionMode.Callback {
            // Returning false cancels the action mode, so no menu is ever shown.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        customSelectionActionModeCallback = noMenu
        // Also covers the insertion handle, which offers paste in an empty field.
        customInsertionActionModeCallback = noMenu
    }
}
