/*
 * Returns a fresh PublishSubject for apply-credit Resource states on each call; as a
 * PublishSubject, it gives late subscribers none of the earlier emissions.
 */
package com.zaldedex.mydeal.features.confirm_order

import app.checkout3.ApplyCredit
import app.ui.extensions.Resource
import io.reactivex.subjects.PublishSubject

internal class ApplyCreditStateSubject : Function0<PublishSubject<Resource<ApplyCredit>>> {

    override operator fun invoke() = PublishSubject.create<Resource<ApplyCredit>>()
}
