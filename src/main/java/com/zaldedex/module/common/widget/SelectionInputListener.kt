package com.zaldedex.module.common.widget

/** Taps on a CustomSelectionInputView row. */
interface SelectionInputListener {
    fun onClicked()
}
