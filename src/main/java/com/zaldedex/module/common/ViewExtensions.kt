package com.zaldedex.module.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.ui.extensions.navigateSafely
import app.view.clicks.clicks
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** Clicks closer together than this are dropped by [onDebouncedClick]. */
private const val CLICK_DEBOUNCE_MS = 500L

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** VISIBLE when [visible], otherwise GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Runs [action] on the first click of each burst; the returned subscription ends the listening.
 */
fun View.onDebouncedClick(action: (View) -> Unit): Disposable =
    clicks()
        .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
        .subscribe { action(this) }

/** Runs [action] on the first click of each [windowMs] window; the returned subscription ends the listening. */
fun View.throttleClicks(windowMs: Long, action: (View) -> Unit): Disposable =
    clicks()
        .throttleFirst(windowMs, TimeUnit.MILLISECONDS)
        .subscribe { action(this) }

/** Runs [action] on every click; the returned subscription ends the listening. */
fun View.onClick(action: (View) -> Unit): Disposable =
    clicks().subscribe { action(this) }

/** Navigates only when the current destination has the direction's action. */
fun Fragment.safeNavigate(direction: NavDirections) {
    findNavController().navigateSafely(direction)
}

/** Navigates by action id with [args], only when the current destination knows the action. */
fun Fragment.safeNavigateById(actionId: Int, args: Bundle?) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(actionId) != null) {
        navController.navigate(actionId, args)
    }
}
