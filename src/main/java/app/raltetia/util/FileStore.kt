/*
 * Wraps file operations on the widget directory (delete, existence check, write from a stream)
 * plus raw resource reads; every file name is resolved through Context.getFile.
 */
package app.raltetia.util

import android.content.Context
import java.io.FileOutputStream
import java.io.InputStream

internal class FileStore(
    private val context: Context
) {
    fun deleteFile(name: String) {
        context.getFile(name).delete()
    }

    fun fileExists(name: String) = context.getFile(name).exists()

    fun openRawResource(resourceId: Int): InputStream = context.resources.openRawResource(resourceId)

    /**
     * Copies in 1024-byte chunks and closes both streams; any exception is reported as false
     * instead of being thrown.
     */
    fun writeFile(name: String, input: InputStream): Boolean = try {
        FileOutputStream(context.getFile(name)).use { outputStream ->
            input.use { inputStream ->
                inputStream.copyTo(outputStream, 1024)
            }
        }
        true
    } catch (e: Exception) {
        false
    }
}
