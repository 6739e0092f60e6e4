/*
 * Fonts are handled one at a time. The file name is taken from the URL; the file is downloaded if
 * it is missing and its download time is stored under that name. Each font is added to its family
 * and, when it has a PostScript name, to the name-to-file map. A font that fails is reported as a
 * diagnostic and skipped. The rest continue. Both maps are handed to the font store at the end.
 */
package com.raltetia.roktsdk

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.font.FontItem
import app.raltetia.font.FontFamilyStore
import app.raltetia.font.FontFile
import app.raltetia.util.FileStore
import app.raltetia.util.RoktPreferences
import app.raltetia.util.TimeProvider
import com.raltetia.core.config.RoktSdkConfig
import com.raltetia.core.model.diagnostic.DiagnosticErrorTypeModel
import com.raltetia.core.model.init.FontItemStyleModel
import com.raltetia.core.utilities.Utils
import com.raltetia.data.api.DiagnosticRepository
import com.raltetia.data.api.FontRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Downloads the partner's fonts named by init into the SDK's files (once per file) and hands the
 * families to the font store.
 */
internal class FontManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val roktPreferences: RoktPreferences,
    private val fileStore: FileStore,
    private val timeProvider: TimeProvider,
    private val roktSdkConfig: RoktSdkConfig,
    private val fontRepository: FontRepository,
    private val fontFamilyStore: FontFamilyStore,
    private val diagnosticRepository: DiagnosticRepository,
) {
    suspend fun downloadFonts(fonts: List<FontItem>) = withContext(ioDispatcher) {
        val families = mutableMapOf<String, MutableList<FontFile>>()
        val paths = mutableMapOf<String, String>()
        fonts.forEach { font ->
            val fileName = font.fontUrl.substringAfterLast('/')
            try {
                // Only the file's presence is checked, so a file already on disk is reused
                // whatever its stored time.
                if (!fileStore.fileExists(fileName)) {
                    fileStore.writeFile(fileName, fontRepository.getCustomFont(font.fontUrl).byteStream())
                    // The time is written only after the file was written, so a failed download
                    // leaves no timestamp.
                    roktPreferences.putLong(fileName, timeProvider.currentTimeMillis())
                }
                val style = if (font.fontStyle == FontItemStyleModel.Italic) FontStyle.Italic else FontStyle.Normal
                // "700" gives FontWeight(700); a non-numeric weight falls back to Normal.
                // Compose's FontWeight rejects values outside 1 to 1000, and that throw is caught
                // below, skipping the font.
                val weight = font.fontWeight.toIntOrNull()?.let { FontWeight(it) } ?: FontWeight.Normal
                // Fonts with the same family name collect into one list, one FontFile per style
                // and weight.
                families.getOrPut(font.fontName) { mutableListOf() }.add(FontFile(fileName, weight, style))
                font.fontPostScriptName?.let { paths[it] = fileName }
            } catch (e: Exception) {
                // Any failure drops only this font from the maps. A file written before the
                // failure stays on disk.
                diagnosticRepository.postDiagnostics(DiagnosticErrorTypeModel.ERROR, Utils.stackTraceOf(e))
            }
        }
        // Runs even when every font failed, so the store may receive empty maps.
        fontFamilyStore.setFontFamilies(families)
        fontFamilyStore.setFontPaths(paths)
    }
}
