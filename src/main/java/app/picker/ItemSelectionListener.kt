/*
 * Callback for a dialog reporting a chosen time as a Long, or cancellation.
 */
package app.picker

interface ItemSelectionListener {
    fun onItemSelected(time: Long)
    fun onDialogCancelled()
}
