package app.fetch

import coil.request.Options
import okhttp3.HttpUrl

class UrlStringFetcher : Fetcher<HttpUrl, String> {

    /**
     * The result is whatever HttpUrl.toString returns, with no validation here.
     */
    override fun fetch(data: HttpUrl, options: Options) = data.toString()
}
