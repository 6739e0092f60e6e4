/*
 * Returns a new PublishSubject of ProductDetailsEvent on each call, with no replay for late
 * subscribers.
 */
package com.zaldedex.mydeal.features.productdetails

import io.reactivex.subjects.PublishSubject

internal object AddToWishlistSubjectFactory : () -> PublishSubject<ProductDetailsEvent> {
    override fun invoke(): PublishSubject<ProductDetailsEvent> {
        return PublishSubject.create<ProductDetailsEvent>()
    }
}
