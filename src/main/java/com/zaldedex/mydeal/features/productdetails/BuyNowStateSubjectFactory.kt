/*
 * Creates a new PublishSubject of Resource<BuyNowState> on each call, so a subscriber receives
 * only the emissions made after it subscribes.
 */
package com.zaldedex.mydeal.features.productdetails

import purchase.BuyNowState
import app.ui.extensions.Resource
import io.reactivex.subjects.PublishSubject

internal object BuyNowStateSubjectFactory : () -> PublishSubject<Resource<BuyNowState>> {
    override fun invoke(): PublishSubject<Resource<BuyNowState>> {
        return PublishSubject.create<Resource<BuyNowState>>()
    }
}
