/*
 * Stores and reads text as named files in one cache subdirectory, running every file operation on
 * the injected dispatcher. Reads and writes catch exceptions and report failure as null or false.
 * Clearing deletes the whole directory, and the next write recreates it.
 */
package com.raltetia.network

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Handles caching of data to the file system.
 */
public class CacheDataService(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Resolved on first use but not created here, so reads before any write simply find no file.
     */
    private val cacheDirectory by lazy {
        File(
            context.cacheDir,
            "rokt_cache",
        )
    }

    public suspend fun cacheData(
        cacheFileName: String,
        dataString: String,
    ): Boolean = withContext(ioDispatcher) {
        return@withContext try {
            // The mkdirs result is ignored; if creation fails, the write throws and the catch
            // turns that into false.
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs()
            }
            val cacheFile = File(cacheDirectory, cacheFileName)
            cacheFile.writeText(dataString)
            true
        } catch (ignore: Exception) {
            false
        }
    }

    public suspend fun clearCache() {
        withContext(ioDispatcher) {
            cacheDirectory.deleteRecursively()
        }
    }

    public suspend fun getCachedData(cacheFileName: String): String? {
        return withContext(ioDispatcher) {
            try {
                val file = File(cacheDirectory, cacheFileName)
                if (file.exists()) {
                    file.readText()
                } else {
                    null
                }
            } catch (ignore: Exception) {
                null
            }
        }
    }

    public companion object
}
