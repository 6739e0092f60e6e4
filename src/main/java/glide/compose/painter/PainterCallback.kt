/*
 * Single-method callback that reports a loaded model's painter, which may be null, together with
 * Glide's request state. Being a fun interface, it can be passed as a lambda.
 */
@file:OptIn(com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi::class)

package glide.compose.painter

import androidx.compose.ui.graphics.painter.Painter
import com.bumptech.glide.integration.compose.RequestState

fun interface PainterCallback {
    fun onResult(model: Any?, painter: Painter?, requestState: RequestState)
}
