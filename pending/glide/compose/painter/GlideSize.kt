/*
 * Converts packed Compose layout constraints and Glide request overrides into an app Size. Each
 * returns null unless both dimensions pass the FlowsKt.c check, so a null result means no exact
 * size is known.
 */
package glide.compose.painter

import app.glide.resource.Size
import androidx.compose.ui.unit.Constraints
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.ktx.FlowsKt
import com.bumptech.glide.request.target.Target

internal fun Long.toSizeOrNull(): Size? {
    // If a check fails, that dimension becomes Target.SIZE_ORIGINAL, which still has to pass the
    // same FlowsKt.c test below.
    val width = if (Constraints.h(this)) Constraints.l(this) else Target.SIZE_ORIGINAL
    val height = if (Constraints.g(this)) Constraints.k(this) else Target.SIZE_ORIGINAL
    return if (FlowsKt.c(width) && FlowsKt.c(height)) {
        Size(width, height)
    } else {
        null
    }
}

internal fun RequestBuilder<*>.hasExactSize() = FlowsKt.c(x()) && FlowsKt.c(w())

internal fun RequestBuilder<*>.toSize() = if (hasExactSize()) Size(x(), w()) else null
