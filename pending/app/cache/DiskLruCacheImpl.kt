/*
 * Adapts a DiskLruCache to the DiskCache interface. Caller keys are MD5-hashed before every lookup
 * or edit. Each entry's slot 0 is exposed as the metadata file and slot 1 as the data file.
 * Snapshots and editors turn into each other: a snapshot is closed to start an edit, and a
 * committed edit yields a snapshot.
 */
package app.cache

import coil.disk.DiskLruCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskLruCacheImpl(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher
) : DiskCache {
    /**
     * The trailing 2 matches the two per-entry file indices in the companion object.
     */
    private val diskLruCache = DiskLruCache(fileSystem, directory, cleanupDispatcher, maxSize, 1, 2)

    /**
     * Any key, even one with slashes, becomes a fixed 32-character lowercase hex string before it
     * reaches the underlying cache.
     */
    private fun String.hashKey(): String = encodeUtf8().md5().hex()

    override fun openSnapshot(key: String): DiskCache.Snapshot? {
        return diskLruCache[key.hashKey()]?.let(::SnapshotImpl)
    }

    override fun openEditor(key: String): DiskCache.Editor? {
        return diskLruCache.edit(key.hashKey())?.let(::EditorImpl)
    }

    private class SnapshotImpl(
        private val snapshot: DiskLruCache.Snapshot
    ) : DiskCache.Snapshot {
        override val metadata: Path
            get() = snapshot.file(ENTRY_METADATA)
        override val data: Path
            get() = snapshot.file(ENTRY_DATA)

        /**
         * The snapshot is closed as part of this call, so its paths should not be read afterwards.
         */
        override fun edit(): DiskCache.Editor? = snapshot.closeAndEdit()?.let(::EditorImpl)

        override fun close() = snapshot.close()
    }

    private class EditorImpl(
        private val editor: DiskLruCache.Editor
    ) : DiskCache.Editor {
        override val metadata: Path
            get() = editor.file(ENTRY_METADATA)
        override val data: Path
            get() = editor.file(ENTRY_DATA)

        /**
         * Commits the edit first, then returns a snapshot of the committed entry, or null.
         */
        override fun openSnapshot(): DiskCache.Snapshot? = editor.commitAndGet()?.let(::SnapshotImpl)

        override fun abort() = editor.abort()
    }

    companion object {
        private const val ENTRY_METADATA = 0
        private const val ENTRY_DATA = 1
    }
}
