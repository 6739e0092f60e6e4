/*
 * Creates a new PublishSubject of Resource<AddToCartState> on each call. As a PublishSubject, it
 * replays nothing to late subscribers.
 */
package com.zaldedex.mydeal.features.productdetails

import purchase.AddToCartState
import app.ui.extensions.Resource
import io.reactivex.subjects.PublishSubject

internal object AddToCartStateSubjectFactory : () -> PublishSubject<Resource<AddToCartState>> {
    override fun invoke(): PublishSubject<Resource<AddToCartState>> {
        return PublishSubject.create<Resource<AddToCartState>>()
    }
}
