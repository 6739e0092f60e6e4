/*
 * Pairs a string-to-file-path map with an optional font-name-to-PostScript-name map whose values
 * may be null.
 */
package app.font

data class WrappedInit(
    val fontFilePathMap: Map<String, String>,
    val fontNameToFontPostScriptNameMap: Map<String, String?>?
) {
    override fun toString(): String =
        "WrappedInitModel(fontFilePathMap=$fontFilePathMap, " +
            "fontNameToFontPostScriptNameMap=$fontNameToFontPostScriptNameMap)"
}
