/*
 * Declares the store for downloaded fonts. Setters record weakly held typefaces, file paths and
 * each family's files; getFontPaths reads the paths back, and loadFontFamilies builds Compose
 * families from them with a Context.
 */
package app.raltetia.font

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import java.lang.ref.WeakReference

/** The partner's fonts, by family name and by file path. */
interface FontFamilyStore {
    fun getFontPaths(): Map<String, String>
    fun loadFontFamilies(context: Context): Map<String, FontFamily>
    fun setTypefaces(typefaces: Map<String, WeakReference<Typeface>>)
    fun setFontPaths(fontPaths: Map<String, String>)
    fun setFontFamilies(fontFamilies: Map<String, List<FontFile>>)
}
