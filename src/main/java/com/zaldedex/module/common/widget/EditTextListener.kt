package com.zaldedex.module.common.widget

/** Events of a CustomEditText; a listener overrides the ones it needs. */
interface EditTextListener {
    fun onTextChanged(text: String) {}

    fun onFocusChange(isFocused: Boolean) {}
}
