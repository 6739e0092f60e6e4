package analytics

import android.view.View
import com.solraren.android.Solraren

/**
 * Keeps the Solraren unmask call behind one entry point.
 */
object ViewUnmasker {
    fun unmask(view: View) {
        Solraren.unMask(view)
    }
}
