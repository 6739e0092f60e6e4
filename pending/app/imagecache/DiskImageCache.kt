/*
 * Wraps an image's buffered source so that it can be closed only one way. getSource and close
 * share the closed flag under the instance lock, so once close has run, every later getSource
 * throws IllegalStateException.
 */
package app.imagecache

import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer
import util.UriUtils
import java.io.File

/**
 * An [ImageCache] that reads from a [BufferedSource]. Closing it closes the source and deletes
 * the backing file, if there is one.
 */
class DiskImageCache(
    source: BufferedSource,
    private val cacheDirectory: File,
    override val metadata: ImageCache.Metadata?
) : ImageCache() {

    init {
        // isDirectory is also false for a path that does not exist, so a missing directory fails
        // construction with IllegalArgumentException just as a plain file does.
        require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
    }

    private var closed = false
    private var source: BufferedSource? = source
    private var filePath: Path? = null

    private fun checkNotClosed() {
        check(!closed) { "closed" }
    }

    @Synchronized
    override fun getSource(): BufferedSource {
        checkNotClosed()
        return source ?: fileSystem.source(filePath!!).buffer().also {
            source = it
        }
    }

    @Synchronized
    override fun close() {
        // The flag is set before anything is released, so a getSource call waiting on the lock
        // fails its check rather than returning the closed source.
        closed = true
        source?.let { UriUtils.closeQuietly(it) }
        filePath?.let(fileSystem::delete)
    }

    val fileSystem: FileSystem
        get() = FileSystem.SYSTEM
}
