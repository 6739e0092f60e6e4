package com.zaldedex.mydeal.utils

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.MaterialAutoCompleteTextView

/**
 * TextView and MaterialAutoCompleteTextView only allow us to addTextChangedListener, and
 * removeTextChangedListener. There is no way for us to retrieve the already added listeners.
 *
 * We are just attaching the already existing callbacks like addTextChangedListener, and
 * removeTextChangedListener in the MaterialAutoCompleteTextView to keep a list of the TextWatchers.
 */
class ExtendedMaterialAutoCompleteTextView(context: Context, attrs: AttributeSet?) :
    MaterialAutoCompleteTextView(context, attrs) {

    /**
     * Mirrors the watchers handed to super and is created on first add or remove. Null watchers
     * are recorded too, and a watcher added twice appears twice.
     */
    private var textWatchers: MutableList<TextWatcher?>? = null

    override fun addTextChangedListener(watcher: TextWatcher?) {
        if (textWatchers == null) {
            textWatchers = ArrayList()
        }
        textWatchers?.add(watcher)
        super.addTextChangedListener(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher?) {
        if (textWatchers == null) {
            textWatchers = ArrayList()
        }
        // Only the first matching entry is dropped; super is asked to remove the watcher either
        // way.
        if (textWatchers?.indexOf(watcher) ?: (-1) >= 0) {
            textWatchers?.remove(watcher)
        }
        super.removeTextChangedListener(watcher)
    }
}
