package app.fetch

import coil.request.Options
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri

class ResourceIdFetcher : Fetcher<Any, Any> {

    override fun fetch(data: Any, options: Options): Any? {
        // Data that is not a Number throws ClassCastException here, before any validation.
        val resId = (data as Number).toInt()
        return toResourceUri(resId, options)
    }

    fun toResourceUri(resId: Int, options: Options): Uri? {
        if (!isValidResourceId(resId, options.context)) return null
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$resId")
    }

    private fun isValidResourceId(resId: Int, context: Context): Boolean {
        return try {
            // An unknown id throws NotFoundException, which is mapped to false.
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
