/*
 * Maps the cart-details tables to and from their row objects with plain SQL. Each write goes
 * through write, which compiles the statement, binds the arguments in order with bind and runs it
 * in its own transaction. Reads go through query with a RowReader lambda built from the small
 * cursor helpers. The group readers first query the parent rows and then run one child query per
 * parent. The Rx methods defer all work until they are subscribed, and the Flowables query again
 * whenever one of their listed tables changes.
 */
package app.cart.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cart3.DBBlockKnifeSaleErrorGroup;
import app.cart3.DBBlockKnifeSaleErrorGroupWithBlockKnifeSaleItems;
import app.cart3.DBBlockKnifeSaleItem;
import app.cart3.DBCartDetails;
import app.cart3.DBCartDetailsWithGroups;
import app.cart3.DBDryzoneItem;
import app.cart3.DBDryzoneItemGroup;
import app.cart3.DBDryzoneItemGroupWithDryzoneItems;
import app.cart3.DBLineItem;
import app.cart3.DBLineItemGroup;
import app.cart3.DBLineItemGroupWithLineItems;
import app.cart3.DBSellerGroup;
import app.cart3.DBSellerGroupWithLineItemGroups;
import app.cart3.DBStaleItem;
import app.cart3.DBStaleItemGroup;
import app.cart3.DBStaleItemGroupWithStaleItems;
import app.nav.DBNavLink;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access to the cart-details tables (the DAO AppDatabase_Impl builds under this name). Tables
 * follow the schema in AppDatabase_Impl. The clears go one to a table: items line_item, groups
 * block_knife_sale_error_group, sections line_item_group, details cart_details, summaries
 * seller_group, tags dryzone_item_group, links block_knife_sale_item, options dryzone_item, ranges
 * stale_item_group, cache stale_item. getGroupById deletes a line item group, getItemById a seller
 * group, getGroupsByIds the line items with those ids; saveDetails updates a details row.
 * Groups are read for a details row through the cart table (the cart key links them).
 */
public final class CartDetailsDaoImpl extends GroupDao {
  /**
   * The only database handle: write compiles a new statement on it for each call, and query opens
   * its cursors on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds one object from the cursor's current row. query moves the cursor before each call, so a
   * reader only reads columns and must not move the cursor itself.
   */
  private interface RowReader<T> {
    T read(Cursor c);
  }

  public CartDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Empty because every column is bound and read as a plain SQLite type, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Binds the arguments to placeholders 1..n in array order. A Boolean is stored as 1 or 0, and
   * any other non-String, non-Double value must be a Number and is stored via longValue. For
   * example, {"a", true, 5} binds "a" to 1, 1L to 2 and 5L to 3. Any other type throws
   * ClassCastException.
   */
  private static void bind(SupportSQLiteStatement st, Object[] args) {
    for (int i = 0; i < args.length; i++) {
      final Object a = args[i];
      if (a == null) {
        st.bindNull(i + 1);
      } else if (a instanceof String) {
        st.bindString(i + 1, (String) a);
      } else if (a instanceof Double) {
        st.bindDouble(i + 1, (Double) a);
      } else if (a instanceof Boolean) {
        st.bindLong(i + 1, ((Boolean) a) ? 1 : 0);
      } else {
        st.bindLong(i + 1, ((Number) a).longValue());
      }
    }
  }

  /** Runs one write in a transaction; returns the new row id for inserts, else the rows changed. */
  private long write(boolean insert, String sql, Object... args) {
    // When the caller already holds a transaction, as clearAll and getGroupsByIds do, the begin
    // and end below nest inside it. The nested changes then commit only when the outer transaction
    // commits.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    try {
      bind(_stmt, args);
      __db.beginTransaction();
      try {
        // executeInsert returns the new row id, or -1 when the insert fails, while
        // executeUpdateDelete returns the number of rows changed. Callers choose between them with
        // the insert flag.
        final long _result = insert ? _stmt.executeInsert() : _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // A failure to close the statement is swallowed, so it cannot replace the write's result or
      // its exception.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * The arguments go into SimpleSQLiteQuery, which binds them in order. An empty table gives an
   * empty list, never null, and the cursor is closed even if a reader throws.
   */
  private <T> List<T> query(RowReader<T> reader, String sql, Object... args) {
    final Cursor _cursor = __db.query(new SimpleSQLiteQuery(sql, args));
    try {
      // getCount only sets the starting capacity. The cursor starts before the first row, so the
      // first moveToNext lands on row one.
      final List<T> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(reader.read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Throws IllegalArgumentException when the column is missing from the result, which is why every
   * SELECT here uses * on the table.
   */
  private static int col(Cursor c, String name) {
    return c.getColumnIndexOrThrow(name);
  }

  private static String str(Cursor c, String name) {
    final int i = col(c, name);
    return c.isNull(i) ? null : c.getString(i);
  }

  /**
   * No NULL check, so a NULL column reads as 0. Nullable columns go through the OrNull helpers
   * instead.
   */
  private static long lng(Cursor c, String name) {
    return c.getLong(col(c, name));
  }

  private static Long lngOrNull(Cursor c, String name) {
    final int i = col(c, name);
    return c.isNull(i) ? null : c.getLong(i);
  }

  private static Integer intOrNull(Cursor c, String name) {
    final int i = col(c, name);
    return c.isNull(i) ? null : c.getInt(i);
  }

  private static Double dblOrNull(Cursor c, String name) {
    final int i = col(c, name);
    return c.isNull(i) ? null : c.getDouble(i);
  }

  /**
   * Any nonzero value counts as true, matching how bind stores a Boolean as 1 or 0. A NULL column
   * reads as false.
   */
  private static boolean bool(Cursor c, String name) {
    return c.getInt(col(c, name)) != 0;
  }

  private static Boolean boolOrNull(Cursor c, String name) {
    final int i = col(c, name);
    return c.isNull(i) ? null : c.getInt(i) != 0;
  }

  /**
   * Reads the four link columns that share a prefix. For example, the prefix "nav_link_" reads
   * nav_link_type, nav_link_id, nav_link_url and nav_link_filter, and "link_" reads link_type and
   * so on from cart_details.
   */
  private static DBNavLink navLink(Cursor c, String prefix) {
    return new DBNavLink(str(c, prefix + "type"), lng(c, prefix + "id"), str(c, prefix + "url"), str(c, prefix + "filter"));
  }

  /**
   * Turns a zero id into null, so the key column is bound as NULL rather than 0. For example,
   * autoId(0) gives null and autoId(7) gives 7.
   */
  private static Long autoId(long id) {
    return id == 0L ? null : id;
  }

  // Clear

  private void clear(String table) {
    // The table name is joined into the SQL because identifiers cannot be bound. The callers here
    // pass only fixed names.
    write(false, "DELETE FROM `" + table + "`");
  }

  @Override
  public void clearAll() {
    // Runs whatever super.clearAll does inside one transaction, so it commits or rolls back as a
    // whole. The per-statement transactions in write nest inside this one.
    __db.beginTransaction();
    try {
      super.clearAll();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearItems() {
    clear("line_item");
  }

  @Override
  public void clearGroups() {
    clear("block_knife_sale_error_group");
  }

  @Override
  public void clearSections() {
    clear("line_item_group");
  }

  @Override
  public void clearDetails() {
    clear("cart_details");
  }

  @Override
  public void clearSummaries() {
    clear("seller_group");
  }

  @Override
  public void clearTags() {
    clear("dryzone_item_group");
  }

  @Override
  public void clearLinks() {
    clear("block_knife_sale_item");
  }

  @Override
  public void clearOptions() {
    clear("dryzone_item");
  }

  @Override
  public void clearRanges() {
    clear("stale_item_group");
  }

  @Override
  public void clearCache() {
    clear("stale_item");
  }

  // Insert

  @Override
  public long insertSectionRecord(DBBlockKnifeSaleErrorGroup record) {
    // Returns the row id from executeInsert, which callers can use as the group_id of this group's
    // items.
    return write(true, "INSERT OR REPLACE INTO `block_knife_sale_error_group` (`blockKnifeSaleErrorGroupId`,`error_msg`,`cart_id`) VALUES (?,?,?)",
        autoId(record.getBlockKnifeSaleErrorGroupId()), record.getErrorMessage(), record.getCartId());
  }

  @Override
  public void insertSectionRecords(List<DBBlockKnifeSaleItem> items) {
    // Each item is written in its own transaction, so when one fails, the earlier items stay
    // unless the caller holds an outer transaction. An empty list writes nothing.
    for (DBBlockKnifeSaleItem item : items) {
      final DBNavLink l = item.getNavLink();
      write(true, "INSERT OR REPLACE INTO `block_knife_sale_item` (`blockKnifeSaleItemId`,`title`,`group_id`,`nav_link_type`,`nav_link_id`,`nav_link_url`,`nav_link_filter`) VALUES (?,?,?,?,?,?,?)",
          autoId(item.getBlockKnifeSaleItemId()), item.getTitle(), item.getGroupId(), l.getType(), l.getId(), l.getUrl(), l.getFilter());
    }
  }

  /**
   * The order matters: the first 24 values match both the INSERT column list and the UPDATE SET
   * list, and cartId comes last. cartId therefore fills the INSERT's final column and the UPDATE's
   * WHERE placeholder. That is 25 values: 20 fields, 4 link parts and the cart id.
   */
  private static Object[] detailsArgs(DBCartDetails d) {
    final DBNavLink l = d.getMyDealForestLink();
    return new Object[] {d.getItemCount(), d.getSubTotalAmount(), d.getShippingTotalAmount(), d.getTotalAmount(),
        d.getInvalidCart(), d.getHasError(), d.getErrorMessages(), d.getFlagEligibleForFreightProtection(),
        d.getFlagOptInForFreightProtection(), d.getFreightProtectionAmount(), d.getFreightProtectionOptInSelectionRequired(),
        d.getShippingDiscountAmount(), d.getEdrEarningPoints(), d.getEdrMultiplierNumber(), d.getEdrMultiplierEndDate(),
        d.getEdrBonusPoints(), d.getEdrBasePoints(), d.getEdrDollars(), d.getFlagIsMixedCartForEdr(), d.getPaymentProviders(),
        l.getType(), l.getId(), l.getUrl(), l.getFilter(), d.getCartId()};
  }

  @Override
  public void updateDetails(DBCartDetails details) {
    // OR REPLACE overwrites the row that shares this cartId key instead of failing, and the row id
    // that write returns is discarded.
    write(true, "INSERT OR REPLACE INTO `cart_details` (`item_count`,`sub_total_amount`,`shipping_total_amount`,`total_amount`,`invalid_cart`,`has_error`,`error_messages`,`flag_eligible_for_freight_protection`,`flag_opt_in_for_freight_protection`,`freight_protection_amount`,`freight_protection_opt_in_selection_required`,`shipping_discount_amount`,`edr_earning_points`,`edr_multiplier_number`,`edr_multiplier_end_date`,`edr_bonus_points`,`edr_base_points`,`edr_dollars`,`flag_is_mixed_cart_for_edr`,`payment_providers`,`link_type`,`link_id`,`link_url`,`link_filter`,`cartId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        detailsArgs(details));
  }

  @Override
  public Completable saveDetails(DBCartDetails details) {
    // Runs only when the Completable is subscribed. The changed-row count is dropped, so an update
    // that matches no cartId completes without error and inserts nothing.
    return Completable.fromCallable(() -> write(false, "UPDATE `cart_details` SET `item_count` = ?,`sub_total_amount` = ?,`shipping_total_amount` = ?,`total_amount` = ?,`invalid_cart` = ?,`has_error` = ?,`error_messages` = ?,`flag_eligible_for_freight_protection` = ?,`flag_opt_in_for_freight_protection` = ?,`freight_protection_amount` = ?,`freight_protection_opt_in_selection_required` = ?,`shipping_discount_amount` = ?,`edr_earning_points` = ?,`edr_multiplier_number` = ?,`edr_multiplier_end_date` = ?,`edr_bonus_points` = ?,`edr_base_points` = ?,`edr_dollars` = ?,`flag_is_mixed_cart_for_edr` = ?,`payment_providers` = ?,`link_type` = ?,`link_id` = ?,`link_url` = ?,`link_filter` = ? WHERE `cartId` = ?",
        detailsArgs(details)));
  }

  @Override
  public long insertRange(DBDryzoneItemGroup group) {
    return write(true, "INSERT OR REPLACE INTO `dryzone_item_group` (`dryzoneItemGroupId`,`error_msg`,`cart_id`) VALUES (?,?,?)",
        autoId(group.getDryzoneItemGroupId()), group.getErrorMessage(), group.getCartId());
  }

  @Override
  public void insertRanges(List<DBDryzoneItem> items) {
    for (DBDryzoneItem item : items) {
      final DBNavLink l = item.getNavLink();
      write(true, "INSERT OR REPLACE INTO `dryzone_item` (`dryzoneItemId`,`title`,`group_id`,`nav_link_type`,`nav_link_id`,`nav_link_url`,`nav_link_filter`) VALUES (?,?,?,?,?,?,?)",
          autoId(item.getDryzoneItemId()), item.getTitle(), item.getGroupId(), l.getType(), l.getId(), l.getUrl(), l.getFilter());
    }
  }

  @Override
  public long insertSummaryGroup(DBSellerGroup group) {
    return write(true, "INSERT OR REPLACE INTO `seller_group` (`sellerGroupId`,`name`,`cart_id`) VALUES (?,?,?)",
        autoId(group.getSellerGroupId()), group.getName(), group.getCartId());
  }

  @Override
  public long insertDetailGroup(DBStaleItemGroup group) {
    // The has-stale-items flag is a Boolean, so bind stores it as 1 or 0.
    return write(true, "INSERT OR REPLACE INTO `stale_item_group` (`staleItemGroupId`,`flag_has_stale_items`,`error_msg`,`cart_id`) VALUES (?,?,?,?)",
        autoId(group.getStaleItemGroupId()), group.getFlagHasStaleItems(), group.getErrorMessage(), group.getCartId());
  }

  @Override
  public void insertDetailItems(List<DBStaleItem> items) {
    for (DBStaleItem item : items) {
      final DBNavLink l = item.getNavLink();
      write(true, "INSERT OR REPLACE INTO `stale_item` (`staleItemId`,`title`,`group_id`,`nav_link_type`,`nav_link_id`,`nav_link_url`,`nav_link_filter`) VALUES (?,?,?,?,?,?,?)",
          autoId(item.getStaleItemId()), item.getTitle(), item.getGroupId(), l.getType(), l.getId(), l.getUrl(), l.getFilter());
    }
  }

  @Override
  public long insertSectionGroup(DBLineItemGroup group) {
    // group_id holds the parent seller group's id; sellerGroups reads line item groups back by
    // matching it.
    return write(true, "INSERT OR REPLACE INTO `line_item_group` (`lineItemGroupId`,`shipping_cost`,`flag_combined_shipping_item`,`group_id`) VALUES (?,?,?,?)",
        autoId(group.getLineItemGroupId()), group.getShippingCost(), group.getFlagCombinedShippingItem(), group.getGroupId());
  }

  @Override
  public void insertSectionItems(List<DBLineItem> items) {
    for (DBLineItem i : items) {
      final DBNavLink l = i.getNavLink();
      // Unlike the other item tables, lineItemId is bound as given without autoId, so an id of 0
      // is stored as 0. The 29 values must follow the column list in order.
      write(true, "INSERT OR REPLACE INTO `line_item` (`lineItemId`,`thumbnail_img_url`,`product_title`,`qty`,`flag_is_variant`,`stock_level`,`availableStock`,`flag_is_hurry`,`flag_is_limited_stock`,`flag_is_selling_fast`,`flag_is_free_shipping`,`flag_has_presale`,`presale_shipping_date`,`presale_shipping_date_formatted`,`product_sub_total`,`shipping_cost`,`flag_is_freight_failed`,`alert_msg`,`variant_options`,`seller_name`,`brand_name`,`seller_id`,`breadcrumbs`,`group_id`,`edr_offer_ids`,`nav_link_type`,`nav_link_id`,`nav_link_url`,`nav_link_filter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
          i.getLineItemId(), i.getThumbnailUrl(), i.getProductTitle(), i.getQty(), i.getFlagIsVariant(), i.getStockLevel(),
          i.getAvailableStock(), i.getFlagIsHurry(), i.getFlagIsLimitedStock(), i.getFlagIsSellingFast(), i.getFlagIsFreeShipping(),
          i.getFlagHasPresale(), i.getPresaleShippingDate(), i.getPresaleShippingDateFormatted(), i.getProductSubTotal(),
          i.getShippingCost(), i.getFlagIsFreightFailed(), i.getAlertMessages(), i.getVariantOptions(), i.getSellerName(),
          i.getBrandName(), i.getSellerID(), i.getBreadcrumbs(), i.getGroupId(), i.getEdrOfferIds(),
          l.getType(), l.getId(), l.getUrl(), l.getFilter());
    }
  }

  // Delete

  @Override
  public Completable getGroupById(long id) {
    // Deletes by key when subscribed and completes whether or not a row matched.
    return Completable.fromCallable(() -> write(false, "DELETE FROM `line_item_group` WHERE `lineItemGroupId` = ?", id));
  }

  @Override
  public Completable getGroupsByIds(List<Long> ids) {
    return Completable.fromCallable(() -> {
      // One outer transaction, so all the per-id deletes commit together or none do. A null id
      // binds NULL, and `= NULL` matches no row.
      __db.beginTransaction();
      try {
        for (Long id : ids) {
          write(false, "DELETE FROM `line_item` WHERE `lineItemId` = ?", id);
        }
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      // The count is discarded by the Completable; only completion or an error reaches the
      // subscriber.
      return ids.size();
    });
  }

  @Override
  public Completable getItemById(long id) {
    // Deletes only the seller_group row with this id.
    return Completable.fromCallable(() -> write(false, "DELETE FROM `seller_group` WHERE `sellerGroupId` = ?", id));
  }

  // Read

  private static DBCartDetails readDetails(Cursor c) {
    // The arguments must follow the DBCartDetails constructor order. Nullable columns use the
    // OrNull helpers, while primitive getters turn NULL into 0 or false.
    return new DBCartDetails(str(c, "cartId"), c.getInt(col(c, "item_count")), c.getDouble(col(c, "sub_total_amount")),
        c.getDouble(col(c, "shipping_total_amount")), c.getDouble(col(c, "total_amount")), bool(c, "invalid_cart"),
        bool(c, "has_error"), str(c, "error_messages"), bool(c, "flag_eligible_for_freight_protection"),
        boolOrNull(c, "flag_opt_in_for_freight_protection"), c.getDouble(col(c, "freight_protection_amount")),
        boolOrNull(c, "freight_protection_opt_in_selection_required"), navLink(c, "link_"),
        c.getDouble(col(c, "shipping_discount_amount")), intOrNull(c, "edr_earning_points"), intOrNull(c, "edr_multiplier_number"),
        str(c, "edr_multiplier_end_date"), intOrNull(c, "edr_bonus_points"), intOrNull(c, "edr_base_points"),
        dblOrNull(c, "edr_dollars"), bool(c, "flag_is_mixed_cart_for_edr"), str(c, "payment_providers"));
  }

  private static DBLineItem readLineItem(Cursor c) {
    return new DBLineItem(lng(c, "lineItemId"), navLink(c, "nav_link_"), str(c, "thumbnail_img_url"), str(c, "product_title"),
        c.getInt(col(c, "qty")), bool(c, "flag_is_variant"), c.getInt(col(c, "stock_level")), c.getInt(col(c, "availableStock")),
        bool(c, "flag_is_hurry"), bool(c, "flag_is_limited_stock"), bool(c, "flag_is_selling_fast"), bool(c, "flag_is_free_shipping"),
        bool(c, "flag_has_presale"), str(c, "presale_shipping_date"), str(c, "presale_shipping_date_formatted"),
        c.getDouble(col(c, "product_sub_total")), c.getDouble(col(c, "shipping_cost")), bool(c, "flag_is_freight_failed"),
        str(c, "alert_msg"), str(c, "variant_options"), str(c, "seller_name"), str(c, "brand_name"), lng(c, "seller_id"),
        str(c, "breadcrumbs"), lng(c, "group_id"), str(c, "edr_offer_ids"));
  }

  private List<DBLineItemGroupWithLineItems> lineItemGroups(String where, Object... args) {
    // where is appended to the SQL text: "" reads every group, and " WHERE `group_id` = ?" reads
    // one seller's groups.
    final List<DBLineItemGroup> groups = query(c -> new DBLineItemGroup(lng(c, "lineItemGroupId"),
        c.getDouble(col(c, "shipping_cost")), bool(c, "flag_combined_shipping_item"), lng(c, "group_id")),
        "SELECT * FROM `line_item_group`" + where, args);
    final List<DBLineItemGroupWithLineItems> result = new ArrayList<>(groups.size());
    for (DBLineItemGroup g : groups) {
      // Runs one line_item query per group, so n groups cost n + 1 queries.
      result.add(new DBLineItemGroupWithLineItems(g,
          query(CartDetailsDaoImpl::readLineItem, "SELECT * FROM `line_item` WHERE `group_id` = ?", g.getLineItemGroupId())));
    }
    return result;
  }

  private List<DBSellerGroupWithLineItemGroups> sellerGroups(String where, Object... args) {
    final List<DBSellerGroup> groups = query(c -> new DBSellerGroup(lng(c, "sellerGroupId"), str(c, "name"), str(c, "cart_id")),
        "SELECT * FROM `seller_group`" + where, args);
    final List<DBSellerGroupWithLineItemGroups> result = new ArrayList<>(groups.size());
    for (DBSellerGroup g : groups) {
      // Nests two levels: for a seller group with id 4, its line item groups are those with
      // group_id 4, and their items are read the same way.
      result.add(new DBSellerGroupWithLineItemGroups(g, lineItemGroups(" WHERE `group_id` = ?", g.getSellerGroupId())));
    }
    return result;
  }

  private List<DBStaleItemGroupWithStaleItems> staleGroups(String where, Object... args) {
    final List<DBStaleItemGroup> groups = query(c -> new DBStaleItemGroup(lng(c, "staleItemGroupId"),
        bool(c, "flag_has_stale_items"), str(c, "error_msg"), str(c, "cart_id")), "SELECT * FROM `stale_item_group`" + where, args);
    final List<DBStaleItemGroupWithStaleItems> result = new ArrayList<>(groups.size());
    for (DBStaleItemGroup g : groups) {
      result.add(new DBStaleItemGroupWithStaleItems(g, query(c -> new DBStaleItem(lng(c, "staleItemId"), str(c, "title"),
          navLink(c, "nav_link_"), lng(c, "group_id")), "SELECT * FROM `stale_item` WHERE `group_id` = ?", g.getStaleItemGroupId())));
    }
    return result;
  }

  private List<DBDryzoneItemGroupWithDryzoneItems> dryzoneGroups(String where, Object... args) {
    final List<DBDryzoneItemGroup> groups = query(c -> new DBDryzoneItemGroup(lng(c, "dryzoneItemGroupId"),
        str(c, "error_msg"), str(c, "cart_id")), "SELECT * FROM `dryzone_item_group`" + where, args);
    final List<DBDryzoneItemGroupWithDryzoneItems> result = new ArrayList<>(groups.size());
    for (DBDryzoneItemGroup g : groups) {
      result.add(new DBDryzoneItemGroupWithDryzoneItems(g, query(c -> new DBDryzoneItem(lng(c, "dryzoneItemId"), str(c, "title"),
          navLink(c, "nav_link_"), lng(c, "group_id")), "SELECT * FROM `dryzone_item` WHERE `group_id` = ?", g.getDryzoneItemGroupId())));
    }
    return result;
  }

  /**
   * Takes no filter and always reads every error group with its items.
   */
  private List<DBBlockKnifeSaleErrorGroupWithBlockKnifeSaleItems> blockKnifeGroups() {
    final List<DBBlockKnifeSaleErrorGroup> groups = query(c -> new DBBlockKnifeSaleErrorGroup(lng(c, "blockKnifeSaleErrorGroupId"),
        str(c, "error_msg"), str(c, "cart_id")), "SELECT * FROM `block_knife_sale_error_group`");
    final List<DBBlockKnifeSaleErrorGroupWithBlockKnifeSaleItems> result = new ArrayList<>(groups.size());
    for (DBBlockKnifeSaleErrorGroup g : groups) {
      result.add(new DBBlockKnifeSaleErrorGroupWithBlockKnifeSaleItems(g, query(c -> new DBBlockKnifeSaleItem(
          lng(c, "blockKnifeSaleItemId"), str(c, "title"), navLink(c, "nav_link_"), lng(c, "group_id")),
          "SELECT * FROM `block_knife_sale_item` WHERE `group_id` = ?", g.getBlockKnifeSaleErrorGroupId())));
    }
    return result;
  }

  /**
   * The subquery yields the id only when a cart row with that cartID exists. If cart_details has a
   * row for a cart that has no cart row, its group lists come back empty.
   */
  private static final String BY_CART = " WHERE `cart_id` IN (SELECT `cartID` FROM `cart` WHERE `cartID` = ?)";

  @Override
  public Single<List<DBLineItemGroupWithLineItems>> observeSections() {
    // Reads once when subscribed and emits the list, empty when there are no rows, without
    // watching for later changes.
    return RxRoom.createSingle(() -> lineItemGroups(""));
  }

  @Override
  public Single<List<DBSellerGroupWithLineItemGroups>> observeSummaries() {
    return RxRoom.createSingle(() -> sellerGroups(""));
  }

  @Override
  public Flowable<List<DBBlockKnifeSaleErrorGroupWithBlockKnifeSaleItems>> observeItems() {
    // Queries again and emits whenever either listed table changes. A table read by the callable
    // but left out of this array would not trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[] {"block_knife_sale_item", "block_knife_sale_error_group"},
        this::blockKnifeGroups);
  }

  @Override
  public Single<List<DBCartDetails>> observeDetails() {
    return RxRoom.createSingle(() -> query(CartDetailsDaoImpl::readDetails, "SELECT * FROM `cart_details`"));
  }

  @Override
  public Flowable<List<DBCartDetailsWithGroups>> observeOptions() {
    // The array lists every table the callable reads, including cart, because BY_CART queries it.
    // A change to any of them triggers a new emission.
    return RxRoom.createFlowable(__db, true, new String[] {"cart", "seller_group", "line_item_group", "line_item",
        "stale_item_group", "stale_item", "dryzone_item_group", "dryzone_item", "cart_details"}, () -> {
          // Reading the details and all their groups in one transaction keeps each emission
          // consistent, so a write cannot land between the parent query and the child queries.
          __db.beginTransaction();
          try {
            final List<DBCartDetails> details = query(CartDetailsDaoImpl::readDetails, "SELECT * FROM `cart_details`");
            final List<DBCartDetailsWithGroups> result = new ArrayList<>(details.size());
            for (DBCartDetails d : details) {
              result.add(new DBCartDetailsWithGroups(d, sellerGroups(BY_CART, d.getCartId()),
                  staleGroups(BY_CART, d.getCartId()), dryzoneGroups(BY_CART, d.getCartId())));
            }
            __db.setTransactionSuccessful();
            return result;
          } finally {
            __db.endTransaction();
          }
        });
  }

  @Override
  public Flowable<List<DBDryzoneItemGroupWithDryzoneItems>> observeTags() {
    // Emits every dryzone group with its items again whenever either table changes.
    return RxRoom.createFlowable(__db, false, new String[] {"dryzone_item", "dryzone_item_group"}, () -> dryzoneGroups(""));
  }

  @Override
  public Flowable<List<DBStaleItemGroupWithStaleItems>> observeRanges() {
    // Emits every stale item group with its items again whenever either table changes.
    return RxRoom.createFlowable(__db, false, new String[] {"stale_item", "stale_item_group"}, () -> staleGroups(""));
  }
}
