/*
 * Drives the wishlist remote source against a backend server started fresh for each test, as
 * customer 502 whose wishlist starts empty. The main test saves one deal through the suspend add
 * and two through the Rx status call. It reads them back as an id summary, as a full list and as
 * an observed snapshot, removes one deal twice and then clears everything. The second test shows
 * that an unknown deal id is refused and leaves the wishlist empty.
 */
package com.zaldedex.module.network.features.wishlist

import app.result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import server.StandInClient
import wishlist.mapping.toRemoveFromWishlist
import wishlist.mapping.toWishlist

/** The wishlist against the backend stand-in: save deals, list them, remove one, clear all. */
@RunWith(RobolectricTestRunner::class)
class WishlistRemoteSourceTest {

    private lateinit var server: BackendServer
    private lateinit var remote: WishlistRemoteSourceImpl

    @Before
    fun setUp() {
        server = BackendServer.start()
        // Sam (502) starts with an empty wishlist.
        remote = WishlistRemoteSourceImpl(StandInClient(server, 502).create(), Dispatchers.IO)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun savedDealsCanBeListedRemovedAndCleared() = runBlocking {
        remote.addToWishlist(1001).getOrThrow()
        // One call with a list saves both deals, as the summary below confirms.
        assertTrue(remote.observeWishlistStatus(listOf(1003, 1004)).blockingGet().isSuccess)

        val ids = remote.fetchWishlistSummary() as Result2.Success
        // The summary keeps the order of adding (1001, 1003, 1004), while the full list below
        // comes newest first (1004, 1003, 1001).
        assertEquals(listOf(1001, 1003, 1004), ids.data.dealIds)
        val wishlist = remote.getWishlist().getOrThrow().data.toWishlist()
        assertEquals(3, wishlist.total)
        assertEquals(listOf(1004, 1003, 1001), wishlist.deals.map { it.id })
        assertTrue(wishlist.deals.first { it.id == 1003 }.pricing.primaryPricingItem != null)

        assertTrue(remote.removeFromWishlist(1003).getOrThrow().data.toRemoveFromWishlist().isSuccess)
        // A second removal of the same deal does not throw: getOrThrow returns, and isSuccess
        // reports false.
        assertFalse(remote.removeFromWishlist(1003).getOrThrow().data.toRemoveFromWishlist().isSuccess)
        assertEquals(listOf(1001, 1004), remote.observeWishlist().blockingGet().dealIds)

        assertTrue(remote.removeAllFromWishlist().getOrThrow().data.isSuccess)
        assertEquals(0, remote.observeWishlist().blockingGet().total)
    }

    @Test
    fun unknownDealIsNotSaved() = runBlocking {
        // The request itself succeeds, since getOrThrow returns; the refusal shows only in the
        // answer's isSuccess.
        val answer = remote.addToWishlist(99999).getOrThrow().data
        assertFalse(answer.isSuccess)
        assertEquals(0, (remote.fetchWishlistSummary() as Result2.Success).data.total)
    }
}
