/*
 * Wraps a nullable ActivityResultLauncher that setLauncher can replace. launch and unregister pass
 * through to it and throw IllegalStateException while no launcher is set.
 */
package activity.result

import androidx.core.app.ActivityOptionsCompat
import androidx.activity.result.ActivityResultLauncher

internal class ActivityLauncher<I> {
    private var launcher: ActivityResultLauncher<I>? = null;

    fun launch(input: I, options: ActivityOptionsCompat?) {
        launcher?.launch(input, options) ?: throw IllegalStateException("Launcher has not been initialized");
    }

    fun setLauncher(launcher: ActivityResultLauncher<I>?) {
        this.launcher = launcher;
    }

    fun unregister() {
        launcher?.unregister() ?: throw IllegalStateException("Launcher has not been initialized");
    }
}
