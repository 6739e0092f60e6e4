package app.fetch

import request.Options2
import android.net.Uri

class StringUriFetcher : Fetcher<String, Uri> {

    override fun fetch(data: String, options: Options2): Uri {
        // Never returns null. Uri.parse does not validate, so any string yields a Uri.
        return Uri.parse(data)
    }
}
