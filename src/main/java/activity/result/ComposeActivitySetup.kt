/*
 * Sets a Composable as an activity's content. If the root of the content frame is already a
 * ComposeView, it is reused; otherwise a new one is built. A new view is first given lifecycle,
 * ViewModel store and saved-state owners on the decor view, then attached with setContentView,
 * because ComposeView looks these owners up from the view tree.
 */
package activity.result

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * One shared wrap-content params object serves every new ComposeView attached by
 * setComposeContent.
 */
private val wrapParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

/**
 * @receiver An Activity to set the Composable view to
 * @param parent an optional [CompositionContext]
 * @param content the Composable to set as the content
 */
fun ComponentActivity.setComposeContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    // Takes the first child of android.R.id.content. An empty frame gives null, which is not a
    // ComposeView and so falls to the else branch.
    val view = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0);

    if (view is ComposeView) {
        view.setParentCompositionContext(parent);
        view.setContent(content);
    } else {
        val composeView = ComposeView(this);

        with(composeView) {
            setParentCompositionContext(parent);
            setContent(content);
        }

        // This must come before setContentView so the owners already exist when the new view is
        // attached.
        this.ensureViewTreeOwners();

        setContentView(composeView, wrapParams);
    }
}

/**
 * Each owner is set on the decor view only when none is found there, so owners already present are
 * kept.
 */
private fun ComponentActivity.ensureViewTreeOwners() {
    val decorView = window.decorView;

    if (decorView.findViewTreeLifecycleOwner() == null) {
        decorView.setViewTreeLifecycleOwner(this);
    }

    if (decorView.findViewTreeViewModelStoreOwner() == null) {
        decorView.setViewTreeViewModelStoreOwner(this);
    }

    if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
        decorView.setViewTreeSavedStateRegistryOwner(this);
    }
}
