package app.ui.extensions

import androidx.fragment.app.Fragment

/** Hides the soft keyboard of the fragment's activity, if it is attached. */
fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}
