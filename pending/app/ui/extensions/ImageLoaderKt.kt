package app.ui.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.imageloader.target.Target
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import logging.Logger
import request.RequestListener

/**
 * A null url is still passed on to load. placeHolderRes, when set, goes to both g0 and k.
 */
fun ImageView.loadImage(
    url: String?,
    placeHolderRes: Int? = null,
    centerCrop: Boolean = true
) {
    Glide.with(context)
        .load(url)
        .M0(object : RequestListener<Drawable>() {
            // Failures are only logged. Both callbacks return false.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                Logger.log("onLoadFailed Error $e ")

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
                it.g0(placeHolderRes)
                it.k(placeHolderRes)
            }

            if (centerCrop) {
                it.d()
            }
        }.into(this)
}

/**
 * Glide's RoundedCorners radius is in pixels, not dp, so 16 looks smaller on denser screens.
 */
fun ImageView.loadRoundedImage(url: String?) {
    Glide.with(context).load(url).q0(RoundedCorners(16)).into(this)
}
