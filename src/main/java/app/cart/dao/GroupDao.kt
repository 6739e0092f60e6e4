/*
 * Declares storage operations over the cart entity types. Each group type has an insert for its
 * group that returns a Long and an insert for its item list, and there are observe queries for
 * each group-with-items relation plus ten clear functions. Only clearAll has a body: it calls
 * every clear in one fixed order, and the rest is left to an implementing subclass. The observe
 * queries return either a one-shot Single or an ongoing Flowable stream, so callers must treat the
 * two kinds differently.
 */
package app.cart.dao

import app.cart3.DBCartDetails
import app.cart3.DBCartDetailsWithGroups
import app.cart3.DBBlockKnifeSaleErrorGroup
import app.cart3.DBBlockKnifeSaleErrorGroupWithBlockKnifeSaleItems
import app.cart3.DBBlockKnifeSaleItem
import app.cart3.DBLineItem
import app.cart3.DBLineItemGroup
import app.cart3.DBLineItemGroupWithLineItems
import app.cart3.DBSellerGroup
import app.cart3.DBSellerGroupWithLineItemGroups
import app.cart3.DBStaleItem
import app.cart3.DBStaleItemGroup
import app.cart3.DBStaleItemGroupWithStaleItems
import app.cart3.DBDryzoneItem
import app.cart3.DBDryzoneItemGroup
import app.cart3.DBDryzoneItemGroupWithDryzoneItems
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

abstract class GroupDao {

    /**
     * Runs the ten clears one after another, and nothing is caught, so if one throws, the clears
     * after it do not run. A subclass can override clearAll, and any override of a single clear
     * also changes what this does.
     */
    open fun clearAll() {
        clearItems()
        clearGroups()
        clearSections()
        clearDetails()
        clearSummaries()
        clearTags()
        clearLinks()
        clearOptions()
        clearRanges()
        clearCache()
    }

    //Clear
    abstract fun clearItems()

    abstract fun clearGroups()

    abstract fun clearSections()

    abstract fun clearDetails()

    abstract fun clearSummaries()

    abstract fun clearTags()

    abstract fun clearLinks()

    abstract fun clearOptions()

    abstract fun clearRanges()

    abstract fun clearCache()


    //Insert queries.
    abstract fun insertSectionRecord(record: DBBlockKnifeSaleErrorGroup): Long

    /**
     * Despite the name, this takes DBBlockKnifeSaleItem rows, the items of the error groups
     * inserted by insertSectionRecord.
     */
    abstract fun insertSectionRecords(items: List<DBBlockKnifeSaleItem>)

    /**
     * Runs with no result, unlike saveDetails, whose Completable reports only completion or an
     * error.
     */
    abstract fun updateDetails(details: DBCartDetails)

    abstract fun saveDetails(details: DBCartDetails): Completable

    /**
     * Takes a dryzone item group, and insertRanges below takes the dryzone items.
     */
    abstract fun insertRange(group: DBDryzoneItemGroup): Long

    abstract fun insertRanges(items: List<DBDryzoneItem>)

    /**
     * Takes a seller group, and this class declares no separate insert for its items.
     */
    abstract fun insertSummaryGroup(group: DBSellerGroup): Long

    /**
     * Takes a stale item group, and insertDetailItems below takes the stale items.
     */
    abstract fun insertDetailGroup(group: DBStaleItemGroup): Long

    abstract fun insertDetailItems(items: List<DBStaleItem>)

    /**
     * Takes a line item group, and insertSectionItems below takes the line items.
     */
    abstract fun insertSectionGroup(group: DBLineItemGroup): Long

    abstract fun insertSectionItems(items: List<DBLineItem>)

    /**
     * The Completable carries no value, so this yields only completion or an error, not the group.
     */
    abstract fun getGroupById(id : Long) : Completable

    abstract fun getGroupsByIds(ids: List<Long>) : Completable


    /**
     * Like the two calls above, this returns a Completable, not the item.
     */
    abstract fun getItemById(id: Long) : Completable

    /**
     * Return types differ between Single and Flowable, and names do not match types: observeTags yields
     * Dryzone groups and observeRanges yields stale-item groups.
     */
    abstract fun observeSections(): Single<List<DBLineItemGroupWithLineItems>>

    /**
     * A Single emits one list and ends, so it does not report later changes.
     */
    abstract fun observeSummaries(): Single<List<DBSellerGroupWithLineItemGroups>>

    /**
     * A Flowable keeps emitting lists until it is cancelled.
     */
    abstract fun observeItems(): Flowable<List<DBBlockKnifeSaleErrorGroupWithBlockKnifeSaleItems>>

    abstract fun observeDetails(): Single<List<DBCartDetails>>

    abstract fun observeOptions(): Flowable<List<DBCartDetailsWithGroups>>

    abstract fun observeTags(): Flowable<List<DBDryzoneItemGroupWithDryzoneItems>>

    abstract fun observeRanges(): Flowable<List<DBStaleItemGroupWithStaleItems>>
}
