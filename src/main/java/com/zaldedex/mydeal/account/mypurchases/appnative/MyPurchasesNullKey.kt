/*
 * Function that ignores its argument and always returns null.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

internal object MyPurchasesNullKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
