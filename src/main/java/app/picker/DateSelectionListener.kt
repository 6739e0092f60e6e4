/*
 * Callback for a date dialog: a chosen year, month and day, or cancellation.
 */
package app.picker

interface DateSelectionListener {
    fun onDateSelected(year: Int, month: Int, day: Int)
    fun onDateDialogCancelled()
}
