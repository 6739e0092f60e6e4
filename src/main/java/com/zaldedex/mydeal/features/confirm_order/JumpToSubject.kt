/*
 * Returns a new PublishSubject of Screen values on each call, with no replay.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.domain.core.Screen
import io.reactivex.subjects.PublishSubject

internal class JumpToSubject :
    Function0<PublishSubject<Screen>> {

    override operator fun invoke() = PublishSubject.create<Screen>()
}
