package app.ui.extensions

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Falls back to a fresh View when nothing has focus, so hideSoftKeyboard always receives a View.
 */
fun Activity.hideKeyboard() {
    hideSoftKeyboard(currentFocus ?: View(this))
}

/**
 * Usage: showToast("message")
 */
fun Activity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Usage inside a fragment: showToast("message"); nothing shows once the fragment is detached.
 */
fun Fragment.showToast(message: String) {
    activity?.showToast(message)
}
