package resources

/** Themes of the dialogs the base fragment shows. */
object DialogThemes {
    const val alert = R.style.AlertDialogTheme
    const val progress = R.style.ProgressDialogTheme
}
