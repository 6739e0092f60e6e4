/*
 * Parses any string into a Uri and never declines with null.
 */
package app.fetch

import coil.request.Options
import android.net.Uri

class StringUriFetcher : Fetcher<String, Uri> {

    override fun fetch(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
