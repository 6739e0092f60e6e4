package app.fetch

import request.Options2
import Qi.t_2

class UrlStringFetcher : Fetcher<t_2, String> {

    /**
     * The result is whatever t_2.toString returns, with no validation here.
     */
    override fun fetch(data: t_2, options: Options2) = data.toString()
}
