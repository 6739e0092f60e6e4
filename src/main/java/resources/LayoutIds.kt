package resources

/** Layouts of the shared form fields and the loading dialog, as the data-binding mapper keys them. */
object LayoutIds {
    const val custom_edittext = R.layout.custom_edittext
    const val custom_selection_inputview = R.layout.custom_selection_inputview
    const val dialog_loading = R.layout.dialog_loading
}
