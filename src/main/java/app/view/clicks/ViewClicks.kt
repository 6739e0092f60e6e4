package app.view.clicks

import android.view.View
import io.reactivex.Observable

/**
 * Create an observable which emits on [View.setOnClickListener] click events.
 *
 * *Warning:* Maintains a strong reference to [View]. Avoid this in [ViewGroup]s for item
 * [View]s (e.g. [ListView] and [RecyclerView] adapters).
 *
 * ```
 * button.clicks()
 * ```
 */
fun View.clicks(): Observable<Unit> = toClickObservable()
