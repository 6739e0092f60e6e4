/*
 * Exposes wishlist rows from the DAO returned by getThirteenthDao as RxJava streams and a
 * coroutine Flow, and writes id lists back. Reads convert each Long id to Int and pair the list
 * with its size. Writes wrap each id in a WishlistItem and pass them to replaceDeals. The suspend
 * methods switch to ioDispatcher.
 */
package com.zaldedex.module.local.features.wishlist

import com.zaldedex.module.local.AppDatabase
import app.wishlist.domain.DealIdWishlist
import app.wishlist.model.WishlistItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import deals.repository.DealsRepository
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Flowable
import io.reactivex.Single

class WishlistLocalSourceImpl(
  private val database: AppDatabase,
  private val ioDispatcher: CoroutineDispatcher
) : DealsRepository {

  override fun observeDeals(): Flowable<DealIdWishlist> {
    // Ids 4 and 9 give DealIdWishlist(2, [4, 9]).
    return database.getThirteenthDao().getDealsFlowable()
      .map { deals -> deals.map { it.id.toInt() } }
      .map {
        DealIdWishlist(
          it.size,
          it
        )
      }
  }

  override fun observeDealState(): Single<DealIdWishlist> {
    return database.getThirteenthDao().getDealsSingle()
      .map { deals -> deals.map { it.id.toInt() } }
      .map { DealIdWishlist(it.size, it) }
  }

  override suspend fun loadCategories(): Flow<List<WishlistItem>> {
    // withContext covers only obtaining the Flow; collection runs in the collector's context.
    return withContext(ioDispatcher) {
      database.getThirteenthDao().getDealsStream()
    }
  }

  // Stores the given deal ids as wishlist items, then completes.
  override fun observeDealsByIds(deals: List<Int>): Completable {
    return Completable.create { saveDeals(deals, it) }
  }

  override suspend fun removeDeals(deals: List<Int>) {
    withContext(ioDispatcher) {
      // Each Int id is widened to Long, the reverse of the reads.
      database.getThirteenthDao().replaceDeals(deals.map { WishlistItem(it.toLong()) })
    }
  }

  private fun saveDeals(deals: List<Int>, emitter: CompletableEmitter) {
    database.getThirteenthDao()
      .replaceDeals(deals.map { WishlistItem(it.toLong()) })
    // This is reached only if replaceDeals returns; an exception thrown inside create reaches the
    // subscriber as an error instead.
    emitter.onComplete()
  }

}
