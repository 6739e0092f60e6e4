/*
 * Receives deep-link or conversion data flattened to string values.
 */
package analytics.appsflyer

interface ConversionCallback {
    fun onConversionData(data: Map<String, String>)
}
