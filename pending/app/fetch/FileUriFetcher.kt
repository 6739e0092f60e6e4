package app.fetch

import coil.request.Options
import util.UriUtils
import android.content.ContentResolver
import android.net.Uri
import java.io.File

class FileUriFetcher : Fetcher<Uri, File> {

    override fun fetch(data: Uri, options: Options): File? {
        return if (isLocalFile(data)) {
            // A URI with no scheme is a literal path, '#' and '%' included; a file URI's decoded
            // path is the file path.
            File(if (data.scheme == null) data.toString() else data.path!!)
        } else {
            // Returning null lets another fetcher take URIs that are not local files.
            null
        }
    }

    /**
     * Asset URIs are excluded first. Otherwise only URIs with no scheme or a file scheme pass, and
     * they need an absolute path with at least one segment.
     */
    private fun isLocalFile(data: Uri): Boolean {
        return !UriUtils.isAssetUri(data) && (data.scheme == null ||
                data.scheme == ContentResolver.SCHEME_FILE) &&
                data.path.orEmpty().startsWith('/') && UriUtils.firstPathSegment(data) != null
    }
}
