/*
 * Stores and reads a cart in the local database through thirdDao, with CartMapper converting
 * between domain models and rows. saveCartDetails wipes the cart and rewrites it in one
 * transaction. Each group is inserted first, so the id it returns can key its child item rows. The
 * readers map the first row of each observed list, or a default empty model when the list is
 * empty. updateSellerGroup and insertLineItem copy totals from a successful result into every
 * stored details row, and updateSellerGroup then prunes empty groups; an unsuccessful result
 * completes without touching the database.
 */
package com.zaldedex.module.local.features.cart

import app.cart.model.CartDetails
import app.cart.model.FreightProtection
import app.cart.model.RemoveItemResult
import app.cart.model.StaleItemGroup
import com.zaldedex.module.local.AppDatabase
import app.checkout3.DryzoneItemGroup
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import app.sale.model.BlockKnifeSaleErrorGroup

class CartDetailsLocalSourceImpl constructor(
    private val database: AppDatabase,
    private val mapper: CartMapper
) : CartLocalDataSource {
    override fun clearCart(): Completable {
        // The body runs on each subscription, on the subscribing thread; if clearAll throws,
        // Completable.create delivers the throw as onError instead of onComplete.
        return Completable.create {
            database.thirdDao().clearAll()
            it.onComplete()
        }
    }

    // Replaces the stored cart with the given details and all of its groups and items.
    override fun saveCartDetails(details: CartDetails): Completable {
        return Completable.create {
            // The clear and every insert run inside one runInTransaction call, so they commit
            // together.
            database.runInTransaction(Runnable {
            database.thirdDao().clearAll()
            database.thirdDao().updateDetails(mapper.toCartDetailsEntity(details))

            // The id returned by insertDetailGroup is handed to the mapper as the parent id of the
            // stale items, which is why each group is inserted before its items.
            val staleItemGroupId =
                database.thirdDao().insertDetailGroup(
                    mapper.toStaleItemGroupEntity(
                        details.cartID,
                        details.staleItemGroup
                    )
                )
            database.thirdDao()
                .insertDetailItems(
                    mapper.toCartItemEntities(
                        staleItemGroupId,
                        details.staleItemGroup.staleItems
                    )
                )

            val dryzoneGroupId =
                database.thirdDao().insertRange(
                    mapper.toDryzoneGroupEntity(
                        details.cartID,
                        details.dryzoneItemGroup
                    )
                )
            val dryzoneItemEntities =
                mapper.toDryzoneItemEntities(
                    dryzoneGroupId,
                    details.dryzoneItemGroup.items
                )
            database.thirdDao().insertRanges(dryzoneItemEntities)

            val blockKnifeGroupId =
                database.thirdDao().insertSectionRecord(
                    mapper.toCartGroupEntity(
                        details.cartID,
                        details.blockKnifeSaleGroup
                    )
                )
            val blockKnifeItemEntities =
                mapper.toCartItemRows(
                    blockKnifeGroupId,
                    details.blockKnifeSaleGroup.items
                )
            database.thirdDao().insertSectionRecords(blockKnifeItemEntities)

            // Ids are nested two levels deep: each seller group id keys its line item groups, and
            // each line item group id keys its line items. For example, 2 seller groups with 3
            // line item groups each give 2 seller inserts, 6 line group inserts and 6 item batch
            // inserts.
            details.sellerGroups.forEach { group ->
                val sellerGroupId =
                    database.thirdDao().insertSummaryGroup(
                        mapper.toSellerGroupEntity(
                            details.cartID,
                            group
                        )
                    )

                group.lineItemGroups.forEach { lineItemGroup ->
                    val lineItemGroupId =
                        database.thirdDao().insertSectionGroup(
                            mapper.toLineItemGroupEntity(
                                sellerGroupId,
                                lineItemGroup
                            )
                        )
                    database.thirdDao().insertSectionItems(
                        mapper.toLineItemEntities(
                            lineItemGroupId,
                            lineItemGroup.lineItems
                        )
                    )
                }
            }
            })

            // onComplete is reached only after runInTransaction has returned.
            it.onComplete()
        }
    }

    /**
     * When the observed list is empty, for instance after clearCart, the stream emits a default
     * CartDetails() rather than emitting nothing.
     */
    override fun getCartDetails(): Flowable<CartDetails> =
        database.thirdDao().observeOptions().map {
            it.firstOrNull()?.let(mapper::mapDBCartDetailsToCartDetails) ?: CartDetails()
        }

    override fun getStaleItemGroups(): Flowable<StaleItemGroup> =
        database.thirdDao().observeRanges()
            .map { it.firstOrNull()?.let(mapper::toStaleItemGroup) ?: StaleItemGroup() }

    /**
     * Despite its name, this reads the dryzone group, using the same first-row-or-default rule as
     * the other readers.
     */
    override fun getCartItems(): Flowable<DryzoneItemGroup> =
        database.thirdDao().observeTags()
            .map { it.firstOrNull()?.let(mapper::toDryzoneGroup) ?: DryzoneItemGroup() }

    override fun getCartGroups(): Flowable<BlockKnifeSaleErrorGroup> =
        database.thirdDao().observeItems()
            .map { it.firstOrNull()?.let(mapper::toBlockKnifeSaleErrorGroup) ?: BlockKnifeSaleErrorGroup() }

    // Removes the items, updates the cart totals and then drops groups left without items.
    override fun updateSellerGroup(
        ids: List<Long>,
        result: RemoveItemResult
    ): Completable {
        // A result whose flagIsSuccess is false completes at once and writes nothing.
        return if (result.flagIsSuccess) {
            // The steps run in order. getGroupsByIds(ids) completes first. Then each row from
            // observeDetails is saved with the result's totals, and the edr fields become null
            // when edrInfo is null. Line groups are pruned before seller groups, because a seller
            // group's lineItemGroups list can only be empty once its empty line groups are gone.
            database.thirdDao().getGroupsByIds(ids)
                .andThen(database.thirdDao().observeDetails())
                .flatMapObservable { Observable.fromIterable(it) }
                .flatMapCompletable { data ->
                    database.thirdDao()
                        .saveDetails(
                            data.copy(
                                itemCount = result.itemCount,
                                subTotalAmount = result.subTotalAmount,
                                shippingTotalAmount = result.shippingTotalAmount,
                                totalAmount = result.totalAmount,
                                flagEligibleForFreightProtection = result.flagEligibleForFreightProtection,
                                freightProtectionAmount = result.freightProtectionAmount,
                                edrEarningPoints = result.edrInfo?.edrEarningPoint,
                                edrMultiplierNumber = result.edrInfo?.multiplierNumber,
                                edrMultiplierEndDate = result.edrInfo?.multiplierEndDate
                            )
                        )
                }
                .andThen(deleteEmptyLineGroups())
                .andThen(deleteEmptySellerGroups())
        } else {
            Completable.complete()
        }
    }

    private fun deleteEmptySellerGroups(): Completable {
        return database.thirdDao().observeSummaries()
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapCompletable {
                // The getItemById Completable runs only for a seller group with no line item
                // groups, and is keyed by that group's sellerGroupId.
                if (it.lineItemGroups.isEmpty()) {
                    database.thirdDao().getItemById(it.group.sellerGroupId)
                } else {
                    Completable.complete()
                }
            }
    }

    private fun deleteEmptyLineGroups(): Completable {
        return database.thirdDao().observeSections()
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapCompletable { lineGroup ->
                if (lineGroup.lineItems.isEmpty()) {
                    // The getGroupById Completable runs only for a line group with no line items,
                    // and is keyed by its lineItemGroupId.
                    database.thirdDao().getGroupById(lineGroup.group.lineItemGroupId)
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Only the three totals, the opt-in flag and the freight protection amount are overwritten.
     * itemCount and the edr fields keep their stored values, and a result whose flagIsSuccess is
     * false writes nothing.
     */
    override fun insertLineItem(result: FreightProtection): Completable {
        return if (result.flagIsSuccess) {
            database.thirdDao().observeDetails()
                .flatMapObservable { Observable.fromIterable(it) }
                .flatMapCompletable { data ->
                    database.thirdDao()
                        .saveDetails(
                            data.copy(
                                subTotalAmount = result.subTotalAmount,
                                shippingTotalAmount = result.shippingTotalAmount,
                                totalAmount = result.totalAmount,
                                freightProtectionOptInSelectionRequired = result.flagOptInForFreightProtection,
                                freightProtectionAmount = result.freightProtectionAmount
                            )
                        )
                }
        } else {
            Completable.complete()
        }
    }
}
