/*
 * Each invocation passes the captured view to ViewUnmasker.unmask.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

import analytics.ViewUnmasker
import android.view.View

internal class UnmaskAction(private val view: View) : () -> Unit {
    override fun invoke() {
        ViewUnmasker.unmask(view)
    }
}
