package com.zaldedex.mydeal.features.category.listing

import io.reactivex.subjects.PublishSubject

// Creates a new subject on every call
internal val removeFromWishlistSubject: () -> PublishSubject<WishlistEvent> = { PublishSubject.create() }
