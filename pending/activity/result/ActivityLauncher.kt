package activity.result

import androidx.core.app.ActivityOptionsCompat
import e.b_2

internal class ActivityLauncher<I> {
    private var launcher: b_2<I>? = null;

    fun launch(input: I, options: ActivityOptionsCompat?) {
        // Throws IllegalStateException until setLauncher receives a non-null launcher; setting
        // null restores that state.
        launcher?.b(input, options) ?: throw IllegalStateException("Launcher has not been initialized");
    }

    fun setLauncher(launcher: b_2<I>?) {
        this.launcher = launcher;
    }

    fun unregister() {
        launcher?.c() ?: throw IllegalStateException("Launcher has not been initialized");
    }
}
