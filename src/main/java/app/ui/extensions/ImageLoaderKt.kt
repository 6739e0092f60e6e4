/*
 * Loads an image URL into an ImageView through Glide, either with an optional placeholder and
 * centre crop or with rounded corners. Load failures are logged through Timber, and the listener
 * leaves the outcome to Glide.
 */
package app.ui.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import timber.log.Timber

/**
 * A null url is still passed on to load. placeHolderRes, when set, goes to both placeholder and error.
 */
fun ImageView.loadImage(
    url: String?,
    placeHolderRes: Int? = null,
    centerCrop: Boolean = true
) {
    // Returning false from both callbacks lets Glide go on with its own handling, so the error
    // drawable and the loaded image still reach the view; a failure is only logged.
    Glide.with(context)
        .load(url)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                Timber.d("onLoadFailed Error $e ")

                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }).also {
            if (placeHolderRes != null) {
                it.placeholder(placeHolderRes)
                it.error(placeHolderRes)
            }

            if (centerCrop) {
                it.centerCrop()
            }
        }.into(this)
}

fun ImageView.loadRoundedImage(url: String?) {
    // RoundedCorners takes its radius in pixels, so 16 stays 16px at any density; no placeholder
    // or crop is applied here.
    Glide.with(context).load(url).transform(RoundedCorners(16)).into(this)
}
