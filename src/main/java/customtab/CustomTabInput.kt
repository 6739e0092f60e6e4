package customtab

/** A link to open in a custom tab, with what to run when it fails to open and when the tab closes. */
data class CustomTabInput(
    val url: String,
    val onErrorCallback: (Throwable) -> Unit,
    val onCloseCustomTab: (() -> Unit)? = null,
)
