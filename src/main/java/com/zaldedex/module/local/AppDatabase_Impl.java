/*
 * Implements the app's Room database: it declares a 24-table SQLite schema at version 39, checks
 * an existing file against that schema, and hands out one lazily built DAO object per accessor.
 * createOpenHelper wraps a RoomOpenHelper.Delegate whose callbacks create, drop, validate and open
 * the tables, and the open helper factory from the DatabaseConfiguration then builds the SQLite
 * helper around it. The table list is repeated in createAllTables, dropAllTables,
 * onValidateSchema, clearAllTables and createInvalidationTracker, so a table change has to be made
 * in every one of them. The DAO cache fields are shared state, filled through double-checked
 * locking on this object.
 */
package com.zaldedex.module.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.address2.BillingAddressDaoImpl;
import app.address2.EmailAddressBookGateway;
import app.address2.EmailAddressGateway;
import app.address2.ShippingAddressDaoImpl;
import app.cart.dao.CartDaoImpl;
import app.cart.dao.CartDetailsDaoImpl;
import app.cart.dao.GroupDao;
import app.cart.dao.GroupSource;
import app.deals.cache.DealsStore;
import app.deals.cache.WishlistDealDao;
import app.database.DetailsPresenter;
import app.database.EdrDetailsDaoImpl;
import knifesale.BlockKnifeSaleDao;
import knifesale.BlockKnifeSaleDao_Impl;
import app.order2.OrderHandler;
import app.order2.UserSessionDao_Impl;
import item.update.ItemListPresenter;
import item.update.SellerGroupDao_Impl;
import shipping.ShippingAddressDao;
import shipping.ShippingAddressDao_Impl;
import app.base.data.LoadableData;
import app.base.data.StaleItemDao_Impl;
import app.domain.sync.MethodSyncBase;
import app.domain.sync.WishlistDao_Impl;
import app.db.token.CartDao;
import app.db.token.CartItemDao;
import app.db.token.TokenDaoImpl;
import app.db.token.UserSessionDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase. The base class drives opening, transactions and invalidation, and calls
 * back into the overrides here for the schema, the open helper, table clearing and DAO
 * construction. getRequiredTypeConverters pairs DAO interfaces with the same implementation
 * classes that the accessors below build, so the two places change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO behind userSessionDao(), a UserSessionDaoImpl. It stays null until the first call
  // and is then reused. volatile lets the unlocked read in the accessor see an instance only after
  // its construction is complete.
  private volatile CartItemDao _cartItemDao;

  // Holds the TokenDaoImpl that tokenDao() creates on first request. It is written only inside
  // that accessor's synchronized block.
  private volatile CartDao _cartDao;

  // Holds the CartDaoImpl that cartDao() creates on first request.
  private volatile GroupSource _groupSource;

  // Holds the CartDetailsDaoImpl built by thirdDao(), typed as GroupDao.
  private volatile GroupDao _groupDao;

  // Holds the ShippingAddressDaoImpl built by shippingAddressDao(), typed as
  // EmailAddressBookGateway.
  private volatile EmailAddressBookGateway _emailAddressBookGateway;

  // Holds the BillingAddressDaoImpl built by billingAddressDao(), typed as EmailAddressGateway.
  private volatile EmailAddressGateway _emailAddressGateway;

  // Holds the WishlistDao_Impl built by paymentMethodDao(), typed as MethodSyncBase.
  private volatile MethodSyncBase _methodSyncBase;

  // Holds the SellerGroupDao_Impl built by cartItemsDao(), typed as ItemListPresenter.
  private volatile ItemListPresenter _itemListPresenter;

  // Holds the UserSessionDao_Impl built by orderDao(), typed as OrderHandler.
  private volatile OrderHandler _orderHandler;

  // Holds the WishlistDealDao built by getThirteenthDao(), typed as DealsStore.
  private volatile DealsStore _dealsStore;

  // Holds the ShippingAddressDao_Impl built by notificationDao().
  private volatile ShippingAddressDao _shippingAddressDao;

  // Holds the StaleItemDao_Impl built by emptySuggestionDao(), typed as LoadableData.
  private volatile LoadableData _loadableData;

  // Holds the EdrDetailsDaoImpl built by edrDetailsDao(). Like every other cache field here, it is
  // written only inside a block synchronized on this.
  private volatile DetailsPresenter _detailsPresenter;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 39 is the schema version. When the file's stored version is lower, RoomOpenHelper looks for
    // migrations in the configuration. If none cover the gap and destructive fallback is allowed,
    // it calls dropAllTables and then createAllTables; otherwise opening fails. A DDL change
    // without a higher version is caught at open by the identity-hash check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(39) {
      // Runs on a brand-new file, and after dropAllTables during a destructive migration. Every
      // statement uses IF NOT EXISTS, so running it on a file that already holds some of these
      // tables leaves those tables unchanged instead of failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the user_session entries in
        // onValidateSchema exactly. For example, has_password_account is INTEGER NOT NULL here and
        // notNull true there. pk_id, an AUTOINCREMENT key without NOT NULL, is notNull false with
        // primary-key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_session` (`pk_id` INTEGER PRIMARY KEY AUTOINCREMENT, `edr_card_number` TEXT, `has_password_account` INTEGER NOT NULL, `full_name` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `avatar_permanent_url` TEXT, `avatar_permanent_thumb_url` TEXT, `phone_number` TEXT, `email_verified` INTEGER NOT NULL, `phone_number_verified` TEXT, `cartId` INTEGER, `cartLineCount` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        // token: every column besides the key is nullable TEXT, including expires_in, so an expiry
        // value reads back as a String, not a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `token` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `token` TEXT, `refresh` TEXT, `token_type` TEXT, `expires_in` TEXT, `login_type` TEXT)");
        // cart: itemCount is NOT NULL, so an insert has to supply it, while the text cartID may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cartID` TEXT, `itemCount` INTEGER NOT NULL)");
        // shipping_address and billing_address on the next line have identical columns. Both
        // AUTOINCREMENT keys start at 1 on a never-used table, and every other column is nullable
        // TEXT, including dob.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shipping_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `mobile_number` TEXT, `company_name` TEXT, `address_line_1` TEXT, `address_line_2` TEXT, `suburb` TEXT, `state` TEXT, `postcode` TEXT, `dob` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `billing_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `mobile_number` TEXT, `company_name` TEXT, `address_line_1` TEXT, `address_line_2` TEXT, `suburb` TEXT, `state` TEXT, `postcode` TEXT, `dob` TEXT)");
        // payment_method: is_default_card and save_for_next_time are nullable INTEGER columns, so
        // a read can yield NULL as well as a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_method` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `customer_card_id` INTEGER, `customer_id` INTEGER, `email` TEXT, `card_type` TEXT, `card_holder_name` TEXT, `card_number` TEXT, `card_month` TEXT, `card_year` TEXT, `card_csv` TEXT, `is_default_card` INTEGER, `save_for_next_time` INTEGER, `card_image_url` TEXT, `payment_provider` TEXT, `secureFieldCode` TEXT)");
        // bnpl_payment_method: type is NOT NULL, so SQLite rejects a row without a type with a
        // constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bnpl_payment_method` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL)");
        // cart_items declares its key as a table constraint, PRIMARY KEY(`id`), without
        // AUTOINCREMENT. A single INTEGER key still aliases the rowid, so a null id gets a new
        // rowid that can reuse the value of a deleted highest row. A second insert with an
        // existing id violates the key unless the insert replaces.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_items` (`id` INTEGER, `cart_id` TEXT, `qty` INTEGER, `deal_id` INTEGER, `main_deal` TEXT, `sub_total` REAL, `is_after_pay_restricted` INTEGER, `is_open_pay_restricted` INTEGER, `is_age_restricted` INTEGER, `is_po_box_eligible` INTEGER, `variant_option` TEXT, `seller_name` TEXT, `brand_name` TEXT, `seller_id` INTEGER, `edr_offer_ids` TEXT, PRIMARY KEY(`id`))");
        // orders is keyed by receiptId without AUTOINCREMENT, so each row brings its own id. Every
        // column is NOT NULL, including error_msg, so an order row needs a non-null error_msg even
        // when it succeeded.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`receiptId` INTEGER NOT NULL, `insufficient_credit` INTEGER NOT NULL, `successful` INTEGER NOT NULL, `paid` INTEGER NOT NULL, `is_processed_already` INTEGER NOT NULL, `error_msg` TEXT NOT NULL, PRIMARY KEY(`receiptId`))");
        // wishlist_deals holds only deal ids. The NOT NULL primary key lets each id appear at most
        // once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wishlist_deals` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // cart_details is keyed by the text cartId, so there is at most one details row per cart
        // id. Nullable INTEGER columns such as flag_opt_in_for_freight_protection can be NULL,
        // while the NOT NULL flags cannot.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_details` (`cartId` TEXT NOT NULL, `item_count` INTEGER NOT NULL, `sub_total_amount` REAL NOT NULL, `shipping_total_amount` REAL NOT NULL, `total_amount` REAL NOT NULL, `invalid_cart` INTEGER NOT NULL, `has_error` INTEGER NOT NULL, `error_messages` TEXT NOT NULL, `flag_eligible_for_freight_protection` INTEGER NOT NULL, `flag_opt_in_for_freight_protection` INTEGER, `freight_protection_amount` REAL NOT NULL, `freight_protection_opt_in_selection_required` INTEGER, `shipping_discount_amount` REAL NOT NULL, `edr_earning_points` INTEGER, `edr_multiplier_number` INTEGER, `edr_multiplier_end_date` TEXT, `edr_bonus_points` INTEGER, `edr_base_points` INTEGER, `edr_dollars` REAL, `flag_is_mixed_cart_for_edr` INTEGER NOT NULL, `payment_providers` TEXT NOT NULL, `link_type` TEXT NOT NULL, `link_id` INTEGER NOT NULL, `link_url` TEXT NOT NULL, `link_filter` TEXT NOT NULL, PRIMARY KEY(`cartId`))");
        // seller_group and the group and item tables after it declare their AUTOINCREMENT keys NOT
        // NULL. That is why their validation entries use notNull true, while the token and cart
        // keys use false. The two forms do not match each other in the schema check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `seller_group` (`sellerGroupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cart_id` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `line_item_group` (`lineItemGroupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipping_cost` REAL NOT NULL, `flag_combined_shipping_item` INTEGER NOT NULL, `group_id` INTEGER NOT NULL)");
        // line_item is keyed by the caller-supplied lineItemId. group_id is a plain INTEGER with
        // no foreign key or index, so SQLite neither checks it against another table nor speeds up
        // lookups by it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `line_item` (`lineItemId` INTEGER NOT NULL, `thumbnail_img_url` TEXT NOT NULL, `product_title` TEXT NOT NULL, `qty` INTEGER NOT NULL, `flag_is_variant` INTEGER NOT NULL, `stock_level` INTEGER NOT NULL, `availableStock` INTEGER NOT NULL, `flag_is_hurry` INTEGER NOT NULL, `flag_is_limited_stock` INTEGER NOT NULL, `flag_is_selling_fast` INTEGER NOT NULL, `flag_is_free_shipping` INTEGER NOT NULL, `flag_has_presale` INTEGER NOT NULL, `presale_shipping_date` TEXT NOT NULL, `presale_shipping_date_formatted` TEXT NOT NULL, `product_sub_total` REAL NOT NULL, `shipping_cost` REAL NOT NULL, `flag_is_freight_failed` INTEGER NOT NULL, `alert_msg` TEXT NOT NULL, `variant_options` TEXT NOT NULL, `seller_name` TEXT NOT NULL, `brand_name` TEXT NOT NULL, `seller_id` INTEGER NOT NULL, `breadcrumbs` TEXT NOT NULL, `group_id` INTEGER NOT NULL, `edr_offer_ids` TEXT, `nav_link_type` TEXT NOT NULL, `nav_link_id` INTEGER NOT NULL, `nav_link_url` TEXT NOT NULL, `nav_link_filter` TEXT NOT NULL, PRIMARY KEY(`lineItemId`))");
        // stale_item_group, dryzone_item_group and block_knife_sale_error_group each hold an
        // error_msg and a cart_id. The item tables that follow them carry only an unchecked
        // group_id column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stale_item_group` (`staleItemGroupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flag_has_stale_items` INTEGER NOT NULL, `error_msg` TEXT NOT NULL, `cart_id` TEXT NOT NULL)");
        // stale_item, dryzone_item and block_knife_sale_item share one seven-column layout: the
        // key, title, group_id and four nav_link_* columns, all NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stale_item` (`staleItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `group_id` INTEGER NOT NULL, `nav_link_type` TEXT NOT NULL, `nav_link_id` INTEGER NOT NULL, `nav_link_url` TEXT NOT NULL, `nav_link_filter` TEXT NOT NULL)");
        // notification_message is keyed by a supplied id. received_time and expiry are TEXT, so
        // ordering by them in SQL follows string comparison, not time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_message` (`id` INTEGER NOT NULL, `campaign_id` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `summary` TEXT NOT NULL, `received_time` TEXT NOT NULL, `expiry` TEXT NOT NULL, `media_url` TEXT NOT NULL, `deep_link_url` TEXT NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // api_request_log: request_name and response are both NOT NULL TEXT. AUTOINCREMENT keeps
        // ids rising even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `api_request_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_name` TEXT NOT NULL, `response` TEXT NOT NULL)");
        // tbl_empty_suggestion stores one NOT NULL response text per row under an AUTOINCREMENT
        // id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_empty_suggestion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `response` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dryzone_item_group` (`dryzoneItemGroupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `error_msg` TEXT NOT NULL, `cart_id` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dryzone_item` (`dryzoneItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `group_id` INTEGER NOT NULL, `nav_link_type` TEXT NOT NULL, `nav_link_id` INTEGER NOT NULL, `nav_link_url` TEXT NOT NULL, `nav_link_filter` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `block_knife_sale_error_group` (`blockKnifeSaleErrorGroupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `error_msg` TEXT NOT NULL, `cart_id` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `block_knife_sale_item` (`blockKnifeSaleItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `group_id` INTEGER NOT NULL, `nav_link_type` TEXT NOT NULL, `nav_link_id` INTEGER NOT NULL, `nav_link_url` TEXT NOT NULL, `nav_link_filter` TEXT NOT NULL)");
        // edr_details: linked and the two *_txt columns are NOT NULL, while card_number, points,
        // dollars and redemption_type may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `edr_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `linked` INTEGER NOT NULL, `card_number` TEXT, `points` INTEGER, `dollars` REAL, `redemption_type` TEXT, `points_to_next_reward_txt` TEXT NOT NULL, `reward_choice_txt` TEXT NOT NULL)");
        // Room's bookkeeping table. It is not an entity, so it does not appear in dropAllTables,
        // clearAllTables or the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores this schema's identity hash. On open, RoomOpenHelper compares the stored hash
        // with the first hash string passed to the delegate. If they differ, the open fails, which
        // catches a schema edit made without a version bump. INSERT OR REPLACE keeps a single row
        // under the fixed key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a46cca913c37a2cb4d3339d599ec7119')");
      }

      // Drops the 24 entity tables for a destructive migration. room_master_table is kept and
      // rewritten by the createAllTables call that follows. IF EXISTS lets this run on a file that
      // lacks some of the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_session`");
        _db.execSQL("DROP TABLE IF EXISTS `token`");
        _db.execSQL("DROP TABLE IF EXISTS `cart`");
        _db.execSQL("DROP TABLE IF EXISTS `shipping_address`");
        _db.execSQL("DROP TABLE IF EXISTS `billing_address`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_method`");
        _db.execSQL("DROP TABLE IF EXISTS `bnpl_payment_method`");
        _db.execSQL("DROP TABLE IF EXISTS `cart_items`");
        _db.execSQL("DROP TABLE IF EXISTS `orders`");
        _db.execSQL("DROP TABLE IF EXISTS `wishlist_deals`");
        _db.execSQL("DROP TABLE IF EXISTS `cart_details`");
        _db.execSQL("DROP TABLE IF EXISTS `seller_group`");
        _db.execSQL("DROP TABLE IF EXISTS `line_item_group`");
        _db.execSQL("DROP TABLE IF EXISTS `line_item`");
        _db.execSQL("DROP TABLE IF EXISTS `stale_item_group`");
        _db.execSQL("DROP TABLE IF EXISTS `stale_item`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_message`");
        _db.execSQL("DROP TABLE IF EXISTS `api_request_log`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_empty_suggestion`");
        _db.execSQL("DROP TABLE IF EXISTS `dryzone_item_group`");
        _db.execSQL("DROP TABLE IF EXISTS `dryzone_item`");
        _db.execSQL("DROP TABLE IF EXISTS `block_knife_sale_error_group`");
        _db.execSQL("DROP TABLE IF EXISTS `block_knife_sale_item`");
        _db.execSQL("DROP TABLE IF EXISTS `edr_details`");
        // Callbacks hear onDestructiveMigration only after every table is gone, so they observe
        // the emptied file. The null check covers a database built with no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file. It only forwards to registered callbacks, so
      // nothing here inserts initial rows; any seeding has to come from a callback's onCreate.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called each time the file is opened, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection in the base-class field that transactions and queries go
        // through.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection before the callbacks run. A callback
        // that queries or observes tables therefore already has change tracking in place.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and drops any FTS content-sync triggers found in the file. The
      // shadow-table map in createInvalidationTracker is empty, so this schema itself declares no
      // FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is rebuilt after migration, because this schema creates no FTS tables whose
      // triggers would need restoring.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected TableInfo for each of the 24 tables, in the same order as
      // createAllTables, and compares it with what SQLite reports. The first mismatch returns
      // failure with an Expected/Found dump, and later tables are not checked, so fixing one
      // mismatch can reveal the next. RoomOpenHelper turns a false result into an exception
      // carrying that message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count, 16 here. The map is keyed by column name,
        // so put order does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsUserSession = new HashMap<String, TableInfo.Column>(16);
        // Arguments are name, declared type, notNull, primary-key position, default value and
        // origin. pk_id is position 1 of a one-column key with notNull false, matching INTEGER
        // PRIMARY KEY AUTOINCREMENT without NOT NULL. Every non-key column uses position 0, and a
        // null default means the DDL has no DEFAULT clause.
        _columnsUserSession.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("edr_card_number", new TableInfo.Column("edr_card_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("has_password_account", new TableInfo.Column("has_password_account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("avatar_permanent_url", new TableInfo.Column("avatar_permanent_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("avatar_permanent_thumb_url", new TableInfo.Column("avatar_permanent_thumb_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("email_verified", new TableInfo.Column("email_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("phone_number_verified", new TableInfo.Column("phone_number_verified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("cartId", new TableInfo.Column("cartId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("cartLineCount", new TableInfo.Column("cartLineCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the expected sets are empty. An extra index
        // or foreign key found in the file makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSession = new TableInfo("user_session", _columnsUserSession, _foreignKeysUserSession, _indicesUserSession);
        final TableInfo _existingUserSession = TableInfo.read(_db, "user_session");
        // Columns are compared by type affinity, notNull flag and key position rather than exact
        // DDL text. For example, a column declared VARCHAR still matches TEXT.
        if (!_infoUserSession.equals(_existingUserSession)) {
          // The message names the table and its entity class. The expected and found TableInfo
          // strings both list every column, so the differing flag can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "user_session(com.zaldedex.module.local.features.auth.models.DBUserSession).\n"
                  + " Expected:\n" + _infoUserSession + "\n"
                  + " Found:\n" + _existingUserSession);
        }
        // token: six columns, with only id as a key (position 1, notNull false), and every column
        // nullable, matching the DDL.
        final HashMap<String, TableInfo.Column> _columnsToken = new HashMap<String, TableInfo.Column>(6);
        _columnsToken.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("refresh", new TableInfo.Column("refresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("token_type", new TableInfo.Column("token_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("expires_in", new TableInfo.Column("expires_in", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("login_type", new TableInfo.Column("login_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToken = new TableInfo("token", _columnsToken, _foreignKeysToken, _indicesToken);
        final TableInfo _existingToken = TableInfo.read(_db, "token");
        if (!_infoToken.equals(_existingToken)) {
          return new RoomOpenHelper.ValidationResult(false, "token(com.zaldedex.module.local.features.auth.models.DBToken).\n"
                  + " Expected:\n" + _infoToken + "\n"
                  + " Found:\n" + _existingToken);
        }
        // cart: itemCount is the only column with notNull true.
        final HashMap<String, TableInfo.Column> _columnsCart = new HashMap<String, TableInfo.Column>(3);
        _columnsCart.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("cartID", new TableInfo.Column("cartID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("itemCount", new TableInfo.Column("itemCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCart = new TableInfo("cart", _columnsCart, _foreignKeysCart, _indicesCart);
        final TableInfo _existingCart = TableInfo.read(_db, "cart");
        if (!_infoCart.equals(_existingCart)) {
          return new RoomOpenHelper.ValidationResult(false, "cart(com.zaldedex.module.local.features.cart.models.DBCart).\n"
                  + " Expected:\n" + _infoCart + "\n"
                  + " Found:\n" + _existingCart);
        }
        // shipping_address and billing_address build identical column maps under different table
        // names. A change to one address table's DDL has to be mirrored only in its own map.
        final HashMap<String, TableInfo.Column> _columnsShippingAddress = new HashMap<String, TableInfo.Column>(12);
        _columnsShippingAddress.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("mobile_number", new TableInfo.Column("mobile_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("address_line_1", new TableInfo.Column("address_line_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("address_line_2", new TableInfo.Column("address_line_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("suburb", new TableInfo.Column("suburb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("dob", new TableInfo.Column("dob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShippingAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShippingAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShippingAddress = new TableInfo("shipping_address", _columnsShippingAddress, _foreignKeysShippingAddress, _indicesShippingAddress);
        final TableInfo _existingShippingAddress = TableInfo.read(_db, "shipping_address");
        if (!_infoShippingAddress.equals(_existingShippingAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "shipping_address(com.zaldedex.module.local.features.address.models.DBShippingAddress).\n"
                  + " Expected:\n" + _infoShippingAddress + "\n"
                  + " Found:\n" + _existingShippingAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsBillingAddress = new HashMap<String, TableInfo.Column>(12);
        _columnsBillingAddress.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAddress.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAddress.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAddress.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAddress.put("mobile_number", new TableInfo.Column("mobile_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAddress.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAddress.put("address_line_1", new TableInfo.Column("address_line_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAddress.put("address_line_2", new TableInfo.Column("address_line_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAddress.put("suburb", new TableInfo.Column("suburb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAddress.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAddress.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAddress.put("dob", new TableInfo.Column("dob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillingAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillingAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillingAddress = new TableInfo("billing_address", _columnsBillingAddress, _foreignKeysBillingAddress, _indicesBillingAddress);
        final TableInfo _existingBillingAddress = TableInfo.read(_db, "billing_address");
        if (!_infoBillingAddress.equals(_existingBillingAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "billing_address(com.zaldedex.module.local.features.address.models.DBBillingAddress).\n"
                  + " Expected:\n" + _infoBillingAddress + "\n"
                  + " Found:\n" + _existingBillingAddress);
        }
        // payment_method: all 16 columns are nullable. INTEGER is used for the id, the two
        // customer ids and the two flag columns, and TEXT for the other eleven.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethod = new HashMap<String, TableInfo.Column>(16);
        _columnsPaymentMethod.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("customer_card_id", new TableInfo.Column("customer_card_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("card_holder_name", new TableInfo.Column("card_holder_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("card_number", new TableInfo.Column("card_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("card_month", new TableInfo.Column("card_month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("card_year", new TableInfo.Column("card_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("card_csv", new TableInfo.Column("card_csv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("is_default_card", new TableInfo.Column("is_default_card", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("save_for_next_time", new TableInfo.Column("save_for_next_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("card_image_url", new TableInfo.Column("card_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("payment_provider", new TableInfo.Column("payment_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("secureFieldCode", new TableInfo.Column("secureFieldCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethod = new TableInfo("payment_method", _columnsPaymentMethod, _foreignKeysPaymentMethod, _indicesPaymentMethod);
        final TableInfo _existingPaymentMethod = TableInfo.read(_db, "payment_method");
        if (!_infoPaymentMethod.equals(_existingPaymentMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_method(com.zaldedex.module.local.features.payment_method.models.DBPaymentMethod).\n"
                  + " Expected:\n" + _infoPaymentMethod + "\n"
                  + " Found:\n" + _existingPaymentMethod);
        }
        // bnpl_payment_method: only type is notNull, matching TEXT NOT NULL in the DDL.
        final HashMap<String, TableInfo.Column> _columnsBnplPaymentMethod = new HashMap<String, TableInfo.Column>(2);
        _columnsBnplPaymentMethod.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBnplPaymentMethod.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBnplPaymentMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBnplPaymentMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBnplPaymentMethod = new TableInfo("bnpl_payment_method", _columnsBnplPaymentMethod, _foreignKeysBnplPaymentMethod, _indicesBnplPaymentMethod);
        final TableInfo _existingBnplPaymentMethod = TableInfo.read(_db, "bnpl_payment_method");
        if (!_infoBnplPaymentMethod.equals(_existingBnplPaymentMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "bnpl_payment_method(com.zaldedex.module.local.features.payment_method.models.DBBNPLPaymentMethod).\n"
                  + " Expected:\n" + _infoBnplPaymentMethod + "\n"
                  + " Found:\n" + _existingBnplPaymentMethod);
        }
        // cart_items: the key id keeps notNull false even though it is the primary key, because
        // the DDL declares it without NOT NULL. sub_total is the only REAL column.
        final HashMap<String, TableInfo.Column> _columnsCartItems = new HashMap<String, TableInfo.Column>(15);
        _columnsCartItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("cart_id", new TableInfo.Column("cart_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("qty", new TableInfo.Column("qty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("deal_id", new TableInfo.Column("deal_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("main_deal", new TableInfo.Column("main_deal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("sub_total", new TableInfo.Column("sub_total", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("is_after_pay_restricted", new TableInfo.Column("is_after_pay_restricted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("is_open_pay_restricted", new TableInfo.Column("is_open_pay_restricted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("is_age_restricted", new TableInfo.Column("is_age_restricted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("is_po_box_eligible", new TableInfo.Column("is_po_box_eligible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("variant_option", new TableInfo.Column("variant_option", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("seller_name", new TableInfo.Column("seller_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("brand_name", new TableInfo.Column("brand_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("seller_id", new TableInfo.Column("seller_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("edr_offer_ids", new TableInfo.Column("edr_offer_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartItems = new TableInfo("cart_items", _columnsCartItems, _foreignKeysCartItems, _indicesCartItems);
        final TableInfo _existingCartItems = TableInfo.read(_db, "cart_items");
        if (!_infoCartItems.equals(_existingCartItems)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_items(com.zaldedex.module.local.features.cart_items.model.DBCartItem).\n"
                  + " Expected:\n" + _infoCartItems + "\n"
                  + " Found:\n" + _existingCartItems);
        }
        // orders: all six columns are notNull, and receiptId is key position 1 without
        // AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(6);
        _columnsOrders.put("receiptId", new TableInfo.Column("receiptId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("insufficient_credit", new TableInfo.Column("insufficient_credit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("successful", new TableInfo.Column("successful", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("paid", new TableInfo.Column("paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("is_processed_already", new TableInfo.Column("is_processed_already", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("error_msg", new TableInfo.Column("error_msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(_db, "orders");
        if (!_infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.zaldedex.module.local.features.order.models.DBOrder).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // wishlist_deals: a single column that is both the key and notNull.
        final HashMap<String, TableInfo.Column> _columnsWishlistDeals = new HashMap<String, TableInfo.Column>(1);
        _columnsWishlistDeals.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWishlistDeals = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWishlistDeals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWishlistDeals = new TableInfo("wishlist_deals", _columnsWishlistDeals, _foreignKeysWishlistDeals, _indicesWishlistDeals);
        final TableInfo _existingWishlistDeals = TableInfo.read(_db, "wishlist_deals");
        if (!_infoWishlistDeals.equals(_existingWishlistDeals)) {
          return new RoomOpenHelper.ValidationResult(false, "wishlist_deals(com.zaldedex.module.local.features.wishlist.models.DBWishlistDeal).\n"
                  + " Expected:\n" + _infoWishlistDeals + "\n"
                  + " Found:\n" + _existingWishlistDeals);
        }
        // cart_details: 25 columns keyed by the TEXT cartId. The nullable ones are the freight
        // opt-in and selection-required flags plus the edr_* points, multiplier and dollar values;
        // all others are notNull.
        final HashMap<String, TableInfo.Column> _columnsCartDetails = new HashMap<String, TableInfo.Column>(25);
        _columnsCartDetails.put("cartId", new TableInfo.Column("cartId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("item_count", new TableInfo.Column("item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("sub_total_amount", new TableInfo.Column("sub_total_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("shipping_total_amount", new TableInfo.Column("shipping_total_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("total_amount", new TableInfo.Column("total_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("invalid_cart", new TableInfo.Column("invalid_cart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("has_error", new TableInfo.Column("has_error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("error_messages", new TableInfo.Column("error_messages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("flag_eligible_for_freight_protection", new TableInfo.Column("flag_eligible_for_freight_protection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("flag_opt_in_for_freight_protection", new TableInfo.Column("flag_opt_in_for_freight_protection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("freight_protection_amount", new TableInfo.Column("freight_protection_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("freight_protection_opt_in_selection_required", new TableInfo.Column("freight_protection_opt_in_selection_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("shipping_discount_amount", new TableInfo.Column("shipping_discount_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("edr_earning_points", new TableInfo.Column("edr_earning_points", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("edr_multiplier_number", new TableInfo.Column("edr_multiplier_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("edr_multiplier_end_date", new TableInfo.Column("edr_multiplier_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("edr_bonus_points", new TableInfo.Column("edr_bonus_points", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("edr_base_points", new TableInfo.Column("edr_base_points", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("edr_dollars", new TableInfo.Column("edr_dollars", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("flag_is_mixed_cart_for_edr", new TableInfo.Column("flag_is_mixed_cart_for_edr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("payment_providers", new TableInfo.Column("payment_providers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("link_type", new TableInfo.Column("link_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("link_id", new TableInfo.Column("link_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("link_url", new TableInfo.Column("link_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartDetails.put("link_filter", new TableInfo.Column("link_filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartDetails = new TableInfo("cart_details", _columnsCartDetails, _foreignKeysCartDetails, _indicesCartDetails);
        final TableInfo _existingCartDetails = TableInfo.read(_db, "cart_details");
        if (!_infoCartDetails.equals(_existingCartDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_details(com.zaldedex.module.local.features.cart.models.DBCartDetails).\n"
                  + " Expected:\n" + _infoCartDetails + "\n"
                  + " Found:\n" + _existingCartDetails);
        }
        // seller_group: the key is notNull true here because the DDL adds NOT NULL after
        // AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsSellerGroup = new HashMap<String, TableInfo.Column>(3);
        _columnsSellerGroup.put("sellerGroupId", new TableInfo.Column("sellerGroupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellerGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellerGroup.put("cart_id", new TableInfo.Column("cart_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSellerGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSellerGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSellerGroup = new TableInfo("seller_group", _columnsSellerGroup, _foreignKeysSellerGroup, _indicesSellerGroup);
        final TableInfo _existingSellerGroup = TableInfo.read(_db, "seller_group");
        if (!_infoSellerGroup.equals(_existingSellerGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "seller_group(com.zaldedex.module.local.features.cart.models.DBSellerGroup).\n"
                  + " Expected:\n" + _infoSellerGroup + "\n"
                  + " Found:\n" + _existingSellerGroup);
        }
        // line_item_group: four notNull columns. group_id is an ordinary column, so the
        // foreign-key set stays empty.
        final HashMap<String, TableInfo.Column> _columnsLineItemGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsLineItemGroup.put("lineItemGroupId", new TableInfo.Column("lineItemGroupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItemGroup.put("shipping_cost", new TableInfo.Column("shipping_cost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItemGroup.put("flag_combined_shipping_item", new TableInfo.Column("flag_combined_shipping_item", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItemGroup.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLineItemGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLineItemGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLineItemGroup = new TableInfo("line_item_group", _columnsLineItemGroup, _foreignKeysLineItemGroup, _indicesLineItemGroup);
        final TableInfo _existingLineItemGroup = TableInfo.read(_db, "line_item_group");
        if (!_infoLineItemGroup.equals(_existingLineItemGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "line_item_group(com.zaldedex.module.local.features.cart.models.DBLineItemGroup).\n"
                  + " Expected:\n" + _infoLineItemGroup + "\n"
                  + " Found:\n" + _existingLineItemGroup);
        }
        // line_item: 29 columns, all notNull except edr_offer_ids. Adding a column needs matching
        // edits in the CREATE statement and in this map, or validation fails on the next open.
        final HashMap<String, TableInfo.Column> _columnsLineItem = new HashMap<String, TableInfo.Column>(29);
        _columnsLineItem.put("lineItemId", new TableInfo.Column("lineItemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("thumbnail_img_url", new TableInfo.Column("thumbnail_img_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("product_title", new TableInfo.Column("product_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("qty", new TableInfo.Column("qty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("flag_is_variant", new TableInfo.Column("flag_is_variant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("stock_level", new TableInfo.Column("stock_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("availableStock", new TableInfo.Column("availableStock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("flag_is_hurry", new TableInfo.Column("flag_is_hurry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("flag_is_limited_stock", new TableInfo.Column("flag_is_limited_stock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("flag_is_selling_fast", new TableInfo.Column("flag_is_selling_fast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("flag_is_free_shipping", new TableInfo.Column("flag_is_free_shipping", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("flag_has_presale", new TableInfo.Column("flag_has_presale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("presale_shipping_date", new TableInfo.Column("presale_shipping_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("presale_shipping_date_formatted", new TableInfo.Column("presale_shipping_date_formatted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("product_sub_total", new TableInfo.Column("product_sub_total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("shipping_cost", new TableInfo.Column("shipping_cost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("flag_is_freight_failed", new TableInfo.Column("flag_is_freight_failed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("alert_msg", new TableInfo.Column("alert_msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("variant_options", new TableInfo.Column("variant_options", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("seller_name", new TableInfo.Column("seller_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("brand_name", new TableInfo.Column("brand_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("seller_id", new TableInfo.Column("seller_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("breadcrumbs", new TableInfo.Column("breadcrumbs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("edr_offer_ids", new TableInfo.Column("edr_offer_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("nav_link_type", new TableInfo.Column("nav_link_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("nav_link_id", new TableInfo.Column("nav_link_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("nav_link_url", new TableInfo.Column("nav_link_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineItem.put("nav_link_filter", new TableInfo.Column("nav_link_filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLineItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLineItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLineItem = new TableInfo("line_item", _columnsLineItem, _foreignKeysLineItem, _indicesLineItem);
        final TableInfo _existingLineItem = TableInfo.read(_db, "line_item");
        if (!_infoLineItem.equals(_existingLineItem)) {
          return new RoomOpenHelper.ValidationResult(false, "line_item(com.zaldedex.module.local.features.cart.models.DBLineItem).\n"
                  + " Expected:\n" + _infoLineItem + "\n"
                  + " Found:\n" + _existingLineItem);
        }
        // stale_item_group: flag_has_stale_items is INTEGER and, like the other three columns,
        // notNull.
        final HashMap<String, TableInfo.Column> _columnsStaleItemGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsStaleItemGroup.put("staleItemGroupId", new TableInfo.Column("staleItemGroupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaleItemGroup.put("flag_has_stale_items", new TableInfo.Column("flag_has_stale_items", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaleItemGroup.put("error_msg", new TableInfo.Column("error_msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaleItemGroup.put("cart_id", new TableInfo.Column("cart_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaleItemGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaleItemGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaleItemGroup = new TableInfo("stale_item_group", _columnsStaleItemGroup, _foreignKeysStaleItemGroup, _indicesStaleItemGroup);
        final TableInfo _existingStaleItemGroup = TableInfo.read(_db, "stale_item_group");
        if (!_infoStaleItemGroup.equals(_existingStaleItemGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "stale_item_group(com.zaldedex.module.local.features.cart.models.DBStaleItemGroup).\n"
                  + " Expected:\n" + _infoStaleItemGroup + "\n"
                  + " Found:\n" + _existingStaleItemGroup);
        }
        // stale_item: the same seven-column layout as dryzone_item and block_knife_sale_item, all
        // notNull.
        final HashMap<String, TableInfo.Column> _columnsStaleItem = new HashMap<String, TableInfo.Column>(7);
        _columnsStaleItem.put("staleItemId", new TableInfo.Column("staleItemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaleItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaleItem.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaleItem.put("nav_link_type", new TableInfo.Column("nav_link_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaleItem.put("nav_link_id", new TableInfo.Column("nav_link_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaleItem.put("nav_link_url", new TableInfo.Column("nav_link_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaleItem.put("nav_link_filter", new TableInfo.Column("nav_link_filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaleItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaleItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaleItem = new TableInfo("stale_item", _columnsStaleItem, _foreignKeysStaleItem, _indicesStaleItem);
        final TableInfo _existingStaleItem = TableInfo.read(_db, "stale_item");
        if (!_infoStaleItem.equals(_existingStaleItem)) {
          return new RoomOpenHelper.ValidationResult(false, "stale_item(com.zaldedex.module.local.features.cart.models.DBStaleItem).\n"
                  + " Expected:\n" + _infoStaleItem + "\n"
                  + " Found:\n" + _existingStaleItem);
        }
        // notification_message: ten notNull columns keyed by a supplied id. id and unread are
        // INTEGER; the other columns are TEXT.
        final HashMap<String, TableInfo.Column> _columnsNotificationMessage = new HashMap<String, TableInfo.Column>(10);
        _columnsNotificationMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("campaign_id", new TableInfo.Column("campaign_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("received_time", new TableInfo.Column("received_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("expiry", new TableInfo.Column("expiry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("media_url", new TableInfo.Column("media_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("deep_link_url", new TableInfo.Column("deep_link_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationMessage = new TableInfo("notification_message", _columnsNotificationMessage, _foreignKeysNotificationMessage, _indicesNotificationMessage);
        final TableInfo _existingNotificationMessage = TableInfo.read(_db, "notification_message");
        if (!_infoNotificationMessage.equals(_existingNotificationMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_message(com.zaldedex.module.local.features.inbox.model.DBNotificationMessage).\n"
                  + " Expected:\n" + _infoNotificationMessage + "\n"
                  + " Found:\n" + _existingNotificationMessage);
        }
        // api_request_log: three notNull columns. The key is notNull true to match AUTOINCREMENT
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsApiRequestLog = new HashMap<String, TableInfo.Column>(3);
        _columnsApiRequestLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiRequestLog.put("request_name", new TableInfo.Column("request_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiRequestLog.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiRequestLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiRequestLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiRequestLog = new TableInfo("api_request_log", _columnsApiRequestLog, _foreignKeysApiRequestLog, _indicesApiRequestLog);
        final TableInfo _existingApiRequestLog = TableInfo.read(_db, "api_request_log");
        if (!_infoApiRequestLog.equals(_existingApiRequestLog)) {
          return new RoomOpenHelper.ValidationResult(false, "api_request_log(com.zaldedex.module.local.features.httplog.models.DBHttpLog).\n"
                  + " Expected:\n" + _infoApiRequestLog + "\n"
                  + " Found:\n" + _existingApiRequestLog);
        }
        // tbl_empty_suggestion: two notNull columns, id and response.
        final HashMap<String, TableInfo.Column> _columnsEmptySuggestion = new HashMap<String, TableInfo.Column>(2);
        _columnsEmptySuggestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmptySuggestion.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmptySuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmptySuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmptySuggestion = new TableInfo("tbl_empty_suggestion", _columnsEmptySuggestion, _foreignKeysEmptySuggestion, _indicesEmptySuggestion);
        final TableInfo _existingEmptySuggestion = TableInfo.read(_db, "tbl_empty_suggestion");
        if (!_infoEmptySuggestion.equals(_existingEmptySuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_empty_suggestion(com.zaldedex.module.local.features.search.model.DBEmptySearchSuggestion).\n"
                  + " Expected:\n" + _infoEmptySuggestion + "\n"
                  + " Found:\n" + _existingEmptySuggestion);
        }
        // dryzone_item_group: unlike stale_item_group it has no flag column, only error_msg and
        // cart_id beside the key.
        final HashMap<String, TableInfo.Column> _columnsDryzoneItemGroup = new HashMap<String, TableInfo.Column>(3);
        _columnsDryzoneItemGroup.put("dryzoneItemGroupId", new TableInfo.Column("dryzoneItemGroupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDryzoneItemGroup.put("error_msg", new TableInfo.Column("error_msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDryzoneItemGroup.put("cart_id", new TableInfo.Column("cart_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDryzoneItemGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDryzoneItemGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDryzoneItemGroup = new TableInfo("dryzone_item_group", _columnsDryzoneItemGroup, _foreignKeysDryzoneItemGroup, _indicesDryzoneItemGroup);
        final TableInfo _existingDryzoneItemGroup = TableInfo.read(_db, "dryzone_item_group");
        if (!_infoDryzoneItemGroup.equals(_existingDryzoneItemGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "dryzone_item_group(com.zaldedex.module.local.features.cart.models.DBDryzoneItemGroup).\n"
                  + " Expected:\n" + _infoDryzoneItemGroup + "\n"
                  + " Found:\n" + _existingDryzoneItemGroup);
        }
        // dryzone_item: the same layout as stale_item, with its own key name.
        final HashMap<String, TableInfo.Column> _columnsDryzoneItem = new HashMap<String, TableInfo.Column>(7);
        _columnsDryzoneItem.put("dryzoneItemId", new TableInfo.Column("dryzoneItemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDryzoneItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDryzoneItem.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDryzoneItem.put("nav_link_type", new TableInfo.Column("nav_link_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDryzoneItem.put("nav_link_id", new TableInfo.Column("nav_link_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDryzoneItem.put("nav_link_url", new TableInfo.Column("nav_link_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDryzoneItem.put("nav_link_filter", new TableInfo.Column("nav_link_filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDryzoneItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDryzoneItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDryzoneItem = new TableInfo("dryzone_item", _columnsDryzoneItem, _foreignKeysDryzoneItem, _indicesDryzoneItem);
        final TableInfo _existingDryzoneItem = TableInfo.read(_db, "dryzone_item");
        if (!_infoDryzoneItem.equals(_existingDryzoneItem)) {
          return new RoomOpenHelper.ValidationResult(false, "dryzone_item(com.zaldedex.module.local.features.cart.models.DBDryzoneItem).\n"
                  + " Expected:\n" + _infoDryzoneItem + "\n"
                  + " Found:\n" + _existingDryzoneItem);
        }
        // block_knife_sale_error_group: the same three-column shape as dryzone_item_group.
        final HashMap<String, TableInfo.Column> _columnsBlockKnifeSaleErrorGroup = new HashMap<String, TableInfo.Column>(3);
        _columnsBlockKnifeSaleErrorGroup.put("blockKnifeSaleErrorGroupId", new TableInfo.Column("blockKnifeSaleErrorGroupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockKnifeSaleErrorGroup.put("error_msg", new TableInfo.Column("error_msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockKnifeSaleErrorGroup.put("cart_id", new TableInfo.Column("cart_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockKnifeSaleErrorGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockKnifeSaleErrorGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockKnifeSaleErrorGroup = new TableInfo("block_knife_sale_error_group", _columnsBlockKnifeSaleErrorGroup, _foreignKeysBlockKnifeSaleErrorGroup, _indicesBlockKnifeSaleErrorGroup);
        final TableInfo _existingBlockKnifeSaleErrorGroup = TableInfo.read(_db, "block_knife_sale_error_group");
        if (!_infoBlockKnifeSaleErrorGroup.equals(_existingBlockKnifeSaleErrorGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "block_knife_sale_error_group(com.zaldedex.module.local.features.cart.models.DBBlockKnifeSaleErrorGroup).\n"
                  + " Expected:\n" + _infoBlockKnifeSaleErrorGroup + "\n"
                  + " Found:\n" + _existingBlockKnifeSaleErrorGroup);
        }
        // block_knife_sale_item: the same seven columns as stale_item and dryzone_item.
        final HashMap<String, TableInfo.Column> _columnsBlockKnifeSaleItem = new HashMap<String, TableInfo.Column>(7);
        _columnsBlockKnifeSaleItem.put("blockKnifeSaleItemId", new TableInfo.Column("blockKnifeSaleItemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockKnifeSaleItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockKnifeSaleItem.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockKnifeSaleItem.put("nav_link_type", new TableInfo.Column("nav_link_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockKnifeSaleItem.put("nav_link_id", new TableInfo.Column("nav_link_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockKnifeSaleItem.put("nav_link_url", new TableInfo.Column("nav_link_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockKnifeSaleItem.put("nav_link_filter", new TableInfo.Column("nav_link_filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockKnifeSaleItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockKnifeSaleItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockKnifeSaleItem = new TableInfo("block_knife_sale_item", _columnsBlockKnifeSaleItem, _foreignKeysBlockKnifeSaleItem, _indicesBlockKnifeSaleItem);
        final TableInfo _existingBlockKnifeSaleItem = TableInfo.read(_db, "block_knife_sale_item");
        if (!_infoBlockKnifeSaleItem.equals(_existingBlockKnifeSaleItem)) {
          return new RoomOpenHelper.ValidationResult(false, "block_knife_sale_item(com.zaldedex.module.local.features.cart.models.DBBlockKnifeSaleItem).\n"
                  + " Expected:\n" + _infoBlockKnifeSaleItem + "\n"
                  + " Found:\n" + _existingBlockKnifeSaleItem);
        }
        // edr_details: the last table checked. card_number, points, dollars and redemption_type
        // are the nullable columns.
        final HashMap<String, TableInfo.Column> _columnsEdrDetails = new HashMap<String, TableInfo.Column>(8);
        _columnsEdrDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdrDetails.put("linked", new TableInfo.Column("linked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdrDetails.put("card_number", new TableInfo.Column("card_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdrDetails.put("points", new TableInfo.Column("points", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdrDetails.put("dollars", new TableInfo.Column("dollars", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdrDetails.put("redemption_type", new TableInfo.Column("redemption_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdrDetails.put("points_to_next_reward_txt", new TableInfo.Column("points_to_next_reward_txt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdrDetails.put("reward_choice_txt", new TableInfo.Column("reward_choice_txt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEdrDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEdrDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEdrDetails = new TableInfo("edr_details", _columnsEdrDetails, _foreignKeysEdrDetails, _indicesEdrDetails);
        final TableInfo _existingEdrDetails = TableInfo.read(_db, "edr_details");
        if (!_infoEdrDetails.equals(_existingEdrDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "edr_details(com.zaldedex.module.local.features.edr.models.DBEdrDetails).\n"
                  + " Expected:\n" + _infoEdrDetails + "\n"
                  + " Found:\n" + _existingEdrDetails);
        }
        // Reached only when all 24 tables matched. The message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a46cca913c37a2cb4d3339d599ec7119", "d22593d8c1447d4879eaa295905afa3d");
    // Names the file from the configuration and attaches the RoomOpenHelper callback. Schema
    // creation, migration and validation then run through the delegate above when the helper opens
    // the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the SQLite implementation is chosen by whoever
    // built the database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Deletes every row of the 24 tables in one transaction, then checkpoints and compacts the file.
  // Table structure, version and identity hash stay as they are.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was configured to allow main-thread queries,
    // since the deletes and VACUUM can take long.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which runs any pending create,
    // migration or validation before the delete loop starts.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Inside a caller's transaction this nests, and the deletes then commit only when that outer
      // transaction does.
      super.beginTransaction();
      // DELETE FROM empties each table without dropping it. It does not reset AUTOINCREMENT
      // counters: if token's highest id was 7 before clearing, the next inserted token gets id 8.
      // Delete order does not matter because no table declares a foreign key.
      for (String _table : new String[] {"user_session","token","cart","shipping_address","billing_address","payment_method","bnpl_payment_method","cart_items","orders","wishlist_deals","cart_details","seller_group","line_item_group","line_item","stale_item_group","stale_item","notification_message","api_request_log","tbl_empty_suggestion","dryzone_item_group","dryzone_item","block_knife_sale_error_group","block_knife_sale_item","edr_details"}) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Marks success only after every delete has run. If any execSQL throws, endTransaction rolls
      // all of them back and the tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so the transaction is never left open on this thread.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletions reach the main file before VACUUM. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped while an outer
      // transaction is still open.
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lists the tables whose writes notify observers, using the same 24 names as createAllTables.
  // Registering an observer for a name not in this list fails in the tracker.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables map onto content tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views, so no view name expands to the tables behind it.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_session","token","cart","shipping_address","billing_address","payment_method","bnpl_payment_method","cart_items","orders","wishlist_deals","cart_details","seller_group","line_item_group","line_item","stale_item_group","stale_item","notification_message","api_request_log","tbl_empty_suggestion","dryzone_item_group","dryzone_item","block_knife_sale_error_group","block_knife_sale_item","edr_details");
  }

  // Tells the base class which converter classes each DAO implementation needs, keyed by the DAO
  // interface. Room checks these against the converter instances supplied in the configuration
  // when the database is initialised.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each pairing matches an accessor below. For example, CartItemDao goes with
    // UserSessionDaoImpl, which userSessionDao() builds.
    _typeConvertersMap.put(CartItemDao.class, UserSessionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CartDao.class, TokenDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupSource.class, CartDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, CartDetailsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EmailAddressBookGateway.class, ShippingAddressDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EmailAddressGateway.class, BillingAddressDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MethodSyncBase.class, WishlistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemListPresenter.class, SellerGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderHandler.class, UserSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DealsStore.class, WishlistDealDao.getRequiredConverters());
    _typeConvertersMap.put(ShippingAddressDao.class, ShippingAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlockKnifeSaleDao.class, BlockKnifeSaleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoadableData.class, StaleItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DetailsPresenter.class, EdrDetailsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so the configuration does not have to supply any
  // AutoMigrationSpec instances.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations. Upgrades to version 39 depend on migrations added to the configuration, or
  // on destructive fallback through dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked lazy init. The unlocked read returns the cached BillingAddressDaoImpl once it
  // exists. Otherwise the lock on this serialises first callers, and the second null check inside
  // it stops a thread that waited from building a second instance. The result is never null.
  @Override
  public EmailAddressGateway billingAddressDao() {
    if (_emailAddressGateway != null) {
      return _emailAddressGateway;
    } else {
      synchronized(this) {
        if(_emailAddressGateway == null) {
          _emailAddressGateway = new BillingAddressDaoImpl(this);
        }
        return _emailAddressGateway;
      }
    }
  }

  // Returns the single CartDaoImpl for this database, built on the first call. The DAO receives
  // this database, so its queries go through the same open helper and invalidation tracker. Two
  // threads racing on the first call still get the same object.
  @Override
  public GroupSource cartDao() {
    if (_groupSource != null) {
      return _groupSource;
    } else {
      synchronized(this) {
        if(_groupSource == null) {
          _groupSource = new CartDaoImpl(this);
        }
        return _groupSource;
      }
    }
  }

  // thirdDao() lazily builds a CartDetailsDaoImpl typed as GroupDao and caches it in _groupDao.
  // The lock is taken only while the field is still null, so repeat calls cost a single volatile
  // read.
  @Override
  public GroupDao thirdDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new CartDetailsDaoImpl(this);
        }
        return _groupDao;
      }
    }
  }

  // Builds a SellerGroupDao_Impl on first use and returns it as ItemListPresenter. Every accessor
  // locks on this same object, so first calls to different accessors are serialised against each
  // other.
  @Override
  public ItemListPresenter cartItemsDao() {
    if (_itemListPresenter != null) {
      return _itemListPresenter;
    } else {
      synchronized(this) {
        if(_itemListPresenter == null) {
          _itemListPresenter = new SellerGroupDao_Impl(this);
        }
        return _itemListPresenter;
      }
    }
  }

  // Lazily creates the EdrDetailsDaoImpl held in _detailsPresenter. The volatile field means a
  // thread that sees it non-null also sees the writes made by the constructor.
  @Override
  public DetailsPresenter edrDetailsDao() {
    if (_detailsPresenter != null) {
      return _detailsPresenter;
    } else {
      synchronized(this) {
        if(_detailsPresenter == null) {
          _detailsPresenter = new EdrDetailsDaoImpl(this);
        }
        return _detailsPresenter;
      }
    }
  }

  // emptySuggestionDao() hands out a StaleItemDao_Impl typed as LoadableData, created once under
  // the lock and reused on every later call.
  @Override
  public LoadableData emptySuggestionDao() {
    if (_loadableData != null) {
      return _loadableData;
    } else {
      synchronized(this) {
        if(_loadableData == null) {
          _loadableData = new StaleItemDao_Impl(this);
        }
        return _loadableData;
      }
    }
  }

  // notificationDao() returns ShippingAddressDao, backed by one ShippingAddressDao_Impl built on
  // demand. Its converter needs are listed under ShippingAddressDao in getRequiredTypeConverters.
  @Override
  public ShippingAddressDao notificationDao() {
    if (_shippingAddressDao != null) {
      return _shippingAddressDao;
    } else {
      synchronized(this) {
        if(_shippingAddressDao == null) {
          _shippingAddressDao = new ShippingAddressDao_Impl(this);
        }
        return _shippingAddressDao;
      }
    }
  }

  // orderDao() caches a UserSessionDao_Impl as OrderHandler. This is a different class from the
  // UserSessionDaoImpl that userSessionDao() builds, and each has its own entry in
  // getRequiredTypeConverters.
  @Override
  public OrderHandler orderDao() {
    if (_orderHandler != null) {
      return _orderHandler;
    } else {
      synchronized(this) {
        if(_orderHandler == null) {
          _orderHandler = new UserSessionDao_Impl(this);
        }
        return _orderHandler;
      }
    }
  }

  // paymentMethodDao() builds a WishlistDao_Impl on the first call and returns it as
  // MethodSyncBase. Later calls skip synchronization entirely.
  @Override
  public MethodSyncBase paymentMethodDao() {
    if (_methodSyncBase != null) {
      return _methodSyncBase;
    } else {
      synchronized(this) {
        if(_methodSyncBase == null) {
          _methodSyncBase = new WishlistDao_Impl(this);
        }
        return _methodSyncBase;
      }
    }
  }

  // shippingAddressDao() returns EmailAddressBookGateway backed by ShippingAddressDaoImpl. This is
  // distinct from the ShippingAddressDao_Impl behind notificationDao(), and the two are cached in
  // separate fields.
  @Override
  public EmailAddressBookGateway shippingAddressDao() {
    if (_emailAddressBookGateway != null) {
      return _emailAddressBookGateway;
    } else {
      synchronized(this) {
        if(_emailAddressBookGateway == null) {
          _emailAddressBookGateway = new ShippingAddressDaoImpl(this);
        }
        return _emailAddressBookGateway;
      }
    }
  }

  // tokenDao() yields the one TokenDaoImpl for this database, typed as CartDao. The instance lives
  // as long as this database object.
  @Override
  public CartDao tokenDao() {
    if (_cartDao != null) {
      return _cartDao;
    } else {
      synchronized(this) {
        if(_cartDao == null) {
          _cartDao = new TokenDaoImpl(this);
        }
        return _cartDao;
      }
    }
  }

  // userSessionDao() lazily builds UserSessionDaoImpl into _cartItemDao. If its constructor
  // throws, the field stays null and the next call tries again.
  @Override
  public CartItemDao userSessionDao() {
    if (_cartItemDao != null) {
      return _cartItemDao;
    } else {
      synchronized(this) {
        if(_cartItemDao == null) {
          _cartItemDao = new UserSessionDaoImpl(this);
        }
        return _cartItemDao;
      }
    }
  }

  // getThirteenthDao() builds a WishlistDealDao and returns it as DealsStore. The same
  // lock-then-recheck steps keep a single instance per database object.
  @Override
  public DealsStore getThirteenthDao() {
    if (_dealsStore != null) {
      return _dealsStore;
    } else {
      synchronized(this) {
        if(_dealsStore == null) {
          _dealsStore = new WishlistDealDao(this);
        }
        return _dealsStore;
      }
    }
  }
}
