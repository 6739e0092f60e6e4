/*
 * Creates a new PublishSubject of ConfirmOrderEvent on each invocation.
 */
package com.zaldedex.mydeal.features.confirm_order

import io.reactivex.subjects.PublishSubject

internal class StateSubject
    :
    Function0<PublishSubject<ConfirmOrderEvent>> {

    override operator fun invoke() = PublishSubject.create<ConfirmOrderEvent>()
}
