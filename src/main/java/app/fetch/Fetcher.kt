package app.fetch

import coil.request.Options

/**
 * Converts data of type [T] into a [V].
 */
interface Fetcher<T : Any, out V : Any> {

    /**
     * Perform the fetch operation.
     *
     * @param data The data to fetch.
     * @param options The request's [Options].
     * @return The [V] or `null` if the fetcher cannot handle [data].
     */
    fun fetch(data: T, options: Options): V?
}
