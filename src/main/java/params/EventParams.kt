package params

import android.os.Bundle

/**
 * Collects the parameters of one analytics event; build() hands them over as a Bundle.
 */
class EventParams {
    private val bundle = Bundle()

    fun putString(key: String, value: String?) = bundle.putString(key, value)

    fun putDouble(key: String, value: Double) = bundle.putDouble(key, value)

    fun putLong(key: String, value: Long) = bundle.putLong(key, value)

    fun putBundles(key: String, value: Array<Bundle>) = bundle.putParcelableArray(key, value)

    fun build(): Bundle = bundle
}
