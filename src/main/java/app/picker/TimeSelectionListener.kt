/*
 * Callback for a time dialog: a chosen hour of day and minute, or cancellation.
 */
package app.picker

interface TimeSelectionListener {
    fun onTimeSelected(hourOfDay: Int, minute: Int)
    fun onTimeDialogCancelled()
}
