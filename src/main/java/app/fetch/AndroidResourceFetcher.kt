/*
 * Rewrites a name-based android.resource URI into an id-based one by resolving the name in the
 * owning package's resources; any other URI returns null.
 */
package app.fetch

import coil.request.Options
import android.content.ContentResolver
import android.net.Uri

class AndroidResourceFetcher : Fetcher<Uri, Uri> {

    /**
     * Turns a name-based `android.resource://package/type/name` URI into an id-based `android.resource://package/id` URI.
     */
    override fun fetch(data: Uri, options: Options): Uri? {
        if (!isAndroidResourceUri(data)) return null

        val packageName = data.authority.orEmpty()
        val resources = options.context.packageManager.getResourcesForApplication(packageName)
        val resId = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], packageName)
        // getIdentifier returns 0 when no such resource exists, and this throws instead.
        check(resId != 0) { "Invalid android.resource URI: $data" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
    }

    private fun isAndroidResourceUri(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && !data.authority.isNullOrBlank() && data.pathSegments.size == 2
    }
}
