package app.cart.dao

import app.cart3.CartDetails
import app.cart3.CartDetailsWithGroups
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
import app.cart3.DryzoneItem
import app.cart3.DryzoneItemGroup
import app.cart3.DryzoneItemGroupWithDryzoneItems
import rg.a_2
import rg.g_2
import rg.r_2

abstract class GroupDao {

    /**
     * Calls each clear method in turn; a clear method not listed here is not run by clearAll.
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

    abstract fun insertSectionRecords(items: List<DBBlockKnifeSaleItem>)

    abstract fun updateDetails(details: CartDetails)

    /**
     * Takes the same argument as updateDetails, but only this one returns a result.
     */
    abstract fun saveDetails(details: CartDetails): a_2

    /**
     * Names do not follow the record types: insertRange takes a Dryzone group and
     * insertDetailGroup takes a stale-item group.
     */
    abstract fun insertRange(group: DryzoneItemGroup): Long

    abstract fun insertRanges(items: List<DryzoneItem>)

    abstract fun insertSummaryGroup(group: DBSellerGroup): Long

    abstract fun insertDetailGroup(group: DBStaleItemGroup): Long

    abstract fun insertDetailItems(items: List<DBStaleItem>)

    abstract fun insertSectionGroup(group: DBLineItemGroup): Long

    abstract fun insertSectionItems(items: List<DBLineItem>)

    abstract fun getGroupById(id : Long) : a_2

    abstract fun getGroupsByIds(ids: List<Long>) : a_2


    abstract fun getItemById(id: Long) : a_2

    /**
     * Return types differ between r_2 and g_2, and names do not match types: observeTags yields
     * Dryzone groups and observeRanges yields stale-item groups.
     */
    abstract fun observeSections(): r_2<List<DBLineItemGroupWithLineItems>>

    abstract fun observeSummaries(): r_2<List<DBSellerGroupWithLineItemGroups>>

    abstract fun observeItems(): g_2<List<DBBlockKnifeSaleErrorGroupWithBlockKnifeSaleItems>>

    abstract fun observeDetails(): r_2<List<CartDetails>>

    abstract fun observeOptions(): g_2<List<CartDetailsWithGroups>>

    abstract fun observeTags(): g_2<List<DryzoneItemGroupWithDryzoneItems>>

    abstract fun observeRanges(): g_2<List<DBStaleItemGroupWithStaleItems>>
}
