/*
 * Returns a new PublishSubject of ProductDetailsEvent on each call, so late subscribers miss
 * earlier events.
 */
package com.zaldedex.mydeal.features.productdetails

import io.reactivex.subjects.PublishSubject

internal object ValidationsSubjectFactory : () -> PublishSubject<ProductDetailsEvent> {
    override fun invoke(): PublishSubject<ProductDetailsEvent> {
        return PublishSubject.create<ProductDetailsEvent>()
    }
}
