package extensions

import android.net.Uri

/**
 * An absolute link is kept; a relative one is resolved against baseUrl.
 */
fun String.toAbsoluteUri(baseUrl: String): Uri {
    val uri = Uri.parse(this)
    if (uri.isAbsolute) return uri
    return Uri.parse(baseUrl.trimEnd('/') + "/" + trimStart('/'))
}
