/*
 * Stores font metadata passed in through the FontFamilyStore setters and turns it into Compose
 * FontFamily objects on request. setFontFamilies and setFontPaths must run before
 * loadFontFamilies, because that method only reads the two stored maps. It loads every file from
 * the widget directory via getFile, builds families from grouped FontFile lists and single-file
 * families from path entries, and merges both into one result map.
 */
package app.raltetia.util

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.raltetia.compose.toFontFamily
import androidx.compose.ui.text.font.toFontFamily
import app.raltetia.font.FontFamilyStore
import app.raltetia.font.FontFile
import java.lang.ref.WeakReference

internal class FontLoader(private val fontFilePathMap: Map<String, String>) : FontFamilyStore {
    private var typefaces = mapOf<String, WeakReference<Typeface>>()
    private var fontPaths = mapOf<String, String>()
    private var fontFamilies = mapOf<String, List<FontFile>>()
    private val loadedFonts = mutableMapOf<String, FontFamily>()

    override fun getFontPaths() = fontPaths

    override fun loadFontFamilies(context: Context): Map<String, FontFamily> {
        // Each family name maps to the fonts that loaded successfully; a file that throws is
        // skipped, so a family can contain fewer fonts than its list.
        val fontsMap = getFontFamilyMap().mapValues { (_, fontFileList) ->
            val result = fontFileList.mapNotNull { fontFile ->
                try {
                    Font(
                        context.getFile(fontFile.fileName),
                        weight = fontFile.weight,
                        style = fontFile.style
                    )
                } catch (e: Exception) {
                    null
                }
            }

            result.toFontFamily()
        }

        // These entries are keyed by the font file path itself
        val stylesMap = getFontPaths().mapNotNull { (_, group) ->
            try {
                val font = Font(context.getFile(group))

                group to font.toFontFamily()
            } catch (e: Exception) {
                null
            }
        }

        // On a key clash the path-keyed entry wins, because the right operand of map plus
        // overrides the left.
        return fontsMap + stylesMap.toMap()
    }

    override fun setTypefaces(typefaces: Map<String, WeakReference<Typeface>>) {
        this.typefaces = typefaces
    }

    override fun setFontFamilies(fontFamilies: Map<String, List<FontFile>>) {
        this.fontFamilies = fontFamilies
    }

    override fun setFontPaths(fontPaths: Map<String, String>) {
        this.fontPaths = fontPaths
    }

    fun getFontFamilyMap() = fontFamilies
}
