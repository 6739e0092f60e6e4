package resources.ids

/** Theme of the app's alert dialogs. */
object DialogTheme {
    const val alertDialog = R.style.AlertDialogTheme
}
