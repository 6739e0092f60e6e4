package app.cache

import android.os.StatFs
import app.coroutines.DispatcherProvider
import java.io.Closeable
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

/**
 * A disk cache whose entries are stored as files on a [FileSystem].
 */
interface DiskCache {
    /**
     * Returns null when the cache holds no readable entry for key.
     */
    fun openSnapshot(key: String): Snapshot?

    fun openEditor(key: String): Editor?

    val fileSystem: FileSystem

    /**
     * A read handle on one entry of this disk cache.
     */
    interface Snapshot : Closeable {
        /**
         * Metadata file.
         */
        val metadata: Path

        /**
         * Data file.
         */
        val data: Path

        /**
         * Returns an [Editor] for this [Snapshot]'s entry, or `null` if none could be opened.
         */
        fun edit(): Editor?
    }

    /**
     * An editor for one entry of this disk cache.
     */
    interface Editor {
        /**
         * Metadata file.
         */
        val metadata: Path

        /**
         * Data file.
         */
        val data: Path

        /**
         * Commits this edit and returns a [Snapshot] for this [Editor]'s entry, or `null`.
         */
        fun openSnapshot(): Snapshot?

        /**
         * Aborts this edit.
         */
        fun abort()
    }

    class Builder {
        private var directory: Path? = null
        private var fileSystem: FileSystem = FileSystem.SYSTEM
        private var sizeRatio: Double = 0.02 // 2%
        private var minSize: Long = 10L * 1024 * 1024 // 10MB
        private var maxSize: Long = 250L * 1024 * 1024 // 250MB
        private var fallbackSize: Long = 0L
        private var cleanupDispatcher: CoroutineDispatcher = DispatcherProvider.background()
        /**
         * Create a new [DiskCache] instance.
         */
        fun build(): DiskCache {
            // build() throws IllegalStateException unless setDirectory was called first.
            val directory = checkNotNull(directory) { "directory == null" }
            val size = if (sizeRatio > 0) {
                try {
                    val stats = StatFs(directory.toFile().absolutePath)
                    // The size is a share of the whole volume, clamped to minSize..maxSize. On a
                    // 64 GiB volume, 2% is about 1.28 GiB, so the 250MB cap applies. On a 256MB
                    // volume, 2% is 5.12MB, so it is raised to the 10MB floor.
                    val size = sizeRatio * stats.blockCountLong * stats.blockSizeLong
                    size.toLong().coerceIn(minSize, maxSize)
                } catch (_: Exception) {
                    // If the volume can't be queried, minSize is used and the build does not fail.
                    minSize
                }
            } else {
                // A non-positive ratio skips the disk query and uses fallbackSize as the fixed
                // size.
                fallbackSize
            }

            return DiskLruCacheImpl(
                maxSize = size,
                directory = directory,
                fileSystem = fileSystem,
                cleanupDispatcher = cleanupDispatcher
            )
        }

        /**
         * Set the root directory for this cache.
         */
        fun setDirectory(directory: Path) = apply {
            this.directory = directory
        }

        /**
         * Set the root directory for this cache.
         *
         * @param directory The directory where the cache can store its files.
         */
        fun setDirectory(directory: File) = setDirectory(directory.toOkioPath())
    }
}
