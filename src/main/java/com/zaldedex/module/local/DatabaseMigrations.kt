/*
 * Room schema migrations for the local SQLite database, covering versions between 18 and 39. Each
 * private Migration object runs raw SQL through SupportSQLiteDatabase.execSQL, and public getter
 * functions hand those objects to whatever builds the database. Room chains the registered
 * migrations by their start and end versions, running them in ascending order from the installed
 * version to the target. Most steps either create a table with IF NOT EXISTS or append columns
 * with ALTER TABLE ADD COLUMN. When the chain finishes, Room compares each table with its entity
 * definition, so names, types, nullability and primary keys here must match those entities
 * exactly.
 */
package com.zaldedex.module.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates wishlist_deals with a single id column. INTEGER PRIMARY KEY makes id an alias of the
 * rowid, and without AUTOINCREMENT a freed id can be handed out again. IF NOT EXISTS turns the
 * step into a no-op when the table is already there, but a table of a different shape would be
 * kept as it is and then fail Room's schema check.
 */
private val MIGRATION_18_19: Migration = object : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `wishlist_deals` " +
                "(`id` INTEGER PRIMARY KEY NOT NULL)"
        )
    }
}

/**
 * Creates six cart tables in one step. They refer to each other only through plain cart_id and
 * group_id columns with no FOREIGN KEY clauses, so SQLite neither enforces nor cascades those
 * links. Child rows outlive a deleted cart unless the code writing them removes them too.
 */
private val MIGRATION_19_20: Migration = object : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // cartId is a TEXT primary key, so carts are keyed by a caller-supplied string. The two
        // freight-protection columns without NOT NULL are the only nullable ones in this table,
        // and they must map to nullable entity fields.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `cart_details` (" +
                "`cartId` TEXT NOT NULL, " +
                "`item_count` INTEGER NOT NULL, " +
                "`sub_total_amount` REAL NOT NULL, " +
                "`shipping_total_amount` REAL NOT NULL, " +
                "`total_amount` REAL NOT NULL, " +
                "`invalid_cart` INTEGER NOT NULL, " +
                "`has_error` INTEGER NOT NULL, " +
                "`error_messages` TEXT NOT NULL, " +
                "`flag_eligible_for_freight_protection` INTEGER NOT NULL, " +
                "`flag_opt_in_for_freight_protection` INTEGER, " +
                "`freight_protection_amount` REAL NOT NULL, " +
                "`freight_protection_opt_in_selection_required` INTEGER, " +
                "PRIMARY KEY(`cartId`)" +
                ")"
        )

        // AUTOINCREMENT makes SQLite record the highest id in sqlite_sequence, so a deleted
        // group's id is never reused.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `seller_group` (" +
                "`sellerGroupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`cart_id` TEXT NOT NULL" +
                ")"
        )

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `line_item_group` (" +
                "`lineItemGroupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`shipping_cost` REAL NOT NULL, " +
                "`flag_combined_shipping_item` INTEGER NOT NULL, " +
                "`group_id` INTEGER NOT NULL" +
                ")"
        )

        // lineItemId is a plain primary key without AUTOINCREMENT, so each insert must supply it,
        // and a second row with the same id violates the primary key constraint.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `line_item` (" +
                "`lineItemId` INTEGER NOT NULL, " +
                "`thumbnail_img_url` TEXT NOT NULL, " +
                "`product_title` TEXT NOT NULL, " +
                "`qty` INTEGER NOT NULL, " +
                "`flag_is_variant` INTEGER NOT NULL, " +
                "`stock_level` INTEGER NOT NULL, " +
                "`flag_is_hurry` INTEGER NOT NULL, " +
                "`flag_is_limited_stock` INTEGER NOT NULL, " +
                "`flag_is_selling_fast` INTEGER NOT NULL, " +
                "`flag_is_free_shipping` INTEGER NOT NULL, " +
                "`flag_has_presale` INTEGER NOT NULL, " +
                "`presale_shipping_date` TEXT NOT NULL, " +
                "`presale_shipping_date_formatted` TEXT NOT NULL, " +
                "`product_sub_total` REAL NOT NULL, " +
                "`shipping_cost` REAL NOT NULL, " +
                "`flag_is_freight_failed` INTEGER NOT NULL, " +
                "`alert_msg` TEXT NOT NULL, " +
                "`variant_options` TEXT NOT NULL, " +
                "`seller_name` TEXT NOT NULL, " +
                "`brand_name` TEXT NOT NULL, " +
                "`seller_id` INTEGER NOT NULL, " +
                "`breadcrumbs` TEXT NOT NULL, " +
                "`group_id` INTEGER NOT NULL, " +
                "`nav_link_type` TEXT NOT NULL, " +
                "`nav_link_id` INTEGER NOT NULL, " +
                "`nav_link_url` TEXT NOT NULL, " +
                "`nav_link_filter` TEXT NOT NULL, " +
                "PRIMARY KEY(`lineItemId`)" +
                ")"
        )

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `stale_item_group` (" +
                "`staleItemGroupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`flag_has_stale_items` INTEGER NOT NULL, " +
                "`error_msg` TEXT NOT NULL, " +
                "`cart_id` TEXT NOT NULL" +
                ")"
        )

        // Stale items point to their stale_item_group row through group_id. They carry the same
        // nav_link_* columns as line_item.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `stale_item` (" +
                "`staleItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "`group_id` INTEGER NOT NULL, " +
                "`nav_link_type` TEXT NOT NULL, " +
                "`nav_link_id` INTEGER NOT NULL, " +
                "`nav_link_url` TEXT NOT NULL, " +
                "`nav_link_filter` TEXT NOT NULL" +
                ")"
        )
    }
}

/**
 * SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given, so each column here
 * gets '' or 0. Those defaults fill every existing row: a cart saved at version 20 reads link_id 0
 * and link_url '' afterwards. ADD COLUMN has no IF NOT EXISTS form, so a column that already
 * exists makes the statement fail with a duplicate column error.
 */
private val MIGRATION_20_21: Migration = object : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `cart_details` ADD COLUMN `link_type` TEXT DEFAULT '' NOT NULL")
        database.execSQL("ALTER TABLE `cart_details` ADD COLUMN `link_id` INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE `cart_details` ADD COLUMN `link_url` TEXT DEFAULT '' NOT NULL")
        database.execSQL("ALTER TABLE `cart_details` ADD COLUMN `link_filter` TEXT DEFAULT '' NOT NULL")
    }
}

private val MIGRATION_21_22: Migration = object : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing carts read shipping_discount_amount as 0 after this step.
        database.execSQL("ALTER TABLE `cart_details` ADD COLUMN `shipping_discount_amount` REAL DEFAULT 0 NOT NULL")
    }
}

/**
 * id lacks NOT NULL, so the table records it as nullable. An insert with a NULL id still gets the
 * next value, because INTEGER PRIMARY KEY aliases the rowid.
 */
private val MIGRATION_22_23: Migration = object : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `bnpl_payment_method` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`type` TEXT NOT NULL" +
                ")"
        )
    }
}

private val MIGRATION_23_24: Migration = object : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // DEFAULT NULL without NOT NULL leaves secureFieldCode as NULL on every existing
        // payment_method row.
        database.execSQL("ALTER TABLE payment_method ADD COLUMN `secureFieldCode` TEXT DEFAULT NULL")
    }
}

private val MIGRATION_24_25: Migration = object : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // id is a plain primary key without AUTOINCREMENT, so each notification keeps the id it is
        // inserted with, and re-inserting an id conflicts.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `notification_message` (" +
                "`id` INTEGER NOT NULL, " +
                "`campaign_id` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "`message` TEXT NOT NULL, " +
                "`summary` TEXT NOT NULL, " +
                "`received_time` TEXT NOT NULL, " +
                "`expiry` TEXT NOT NULL, " +
                "`media_url` TEXT NOT NULL, " +
                "`deep_link_url` TEXT NOT NULL, " +
                "`unread` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")"
        )
    }
}

/**
 * This step alters two tables. If either statement throws, the upgrade fails and the database is
 * not opened at version 26. Both new columns read NULL on existing rows.
 */
private val MIGRATION_25_26: Migration = object : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE user_session ADD COLUMN `edr_card_number` TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE cart_details ADD COLUMN `edr_earning_points` INTEGER DEFAULT NULL")
    }
}

private val MIGRATION_26_27: Migration = object : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE token ADD COLUMN `login_type` TEXT DEFAULT NULL")
    }
}

private val MIGRATION_27_28: Migration = object : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each row pairs a request_name with its stored response text. Both are required, and id
        // is generated.
        database.execSQL("CREATE TABLE IF NOT EXISTS `api_request_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_name` TEXT NOT NULL, `response` TEXT NOT NULL)")
    }
}

/**
 * This object and the next both declare 28 to 29, and each alters a different table. The two
 * columns here are nullable and read NULL on existing carts.
 */
private val MIGRATION_28_29_CART_DETAILS: Migration = object : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE cart_details ADD COLUMN `edr_multiplier_number` INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE cart_details ADD COLUMN `edr_multiplier_end_date` TEXT DEFAULT NULL")
    }
}

/**
 * availableStock is camelCase, unlike most columns here, and it must match the entity's column
 * name letter for letter.
 */
private val MIGRATION_28_29_LINE_ITEM: Migration = object : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE line_item ADD COLUMN `availableStock` INTEGER DEFAULT NULL")
    }
}

private val MIGRATION_30_31: Migration = object : Migration(30, 31) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // NOT NULL comes before DEFAULT here. SQLite accepts column constraints in either order,
        // and '' fills existing rows.
        database.execSQL("ALTER TABLE cart_details ADD COLUMN `payment_providers` TEXT NOT NULL DEFAULT ''")
    }
}

private val MIGRATION_31_32: Migration = object : Migration(31, 32) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `tbl_empty_suggestion` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`response` TEXT NOT NULL" +
                ")"
        )
        // With no WHERE clause, dob is cleared on every row of both address tables. The statements
        // succeed only if dob allows NULL in each table; otherwise the NOT NULL constraint aborts
        // the migration.
        database.execSQL("UPDATE `billing_address` SET `dob` = NULL")
        database.execSQL("UPDATE `shipping_address` SET `dob` = NULL")
    }
}

private val MIGRATION_32_33: Migration = object : Migration(32, 33) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // edr_dollars reads NULL on existing carts, and flag_is_mixed_cart_for_edr reads 0 because
        // of its non-null default.
        database.execSQL("ALTER TABLE cart_details ADD COLUMN `edr_dollars` REAL DEFAULT NULL")
        database.execSQL("ALTER TABLE cart_details ADD COLUMN `flag_is_mixed_cart_for_edr` INTEGER DEFAULT 0 NOT NULL")
    }
}

private val MIGRATION_33_34: Migration = object : Migration(33, 34) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Follows the same pattern as the stale tables: a group row keyed to a cart by cart_id,
        // and item rows keyed to the group by group_id with nav_link_* columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS dryzone_item_group (`dryzoneItemGroupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `error_msg` TEXT NOT NULL, `cart_id` TEXT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS dryzone_item (`dryzoneItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `group_id` INTEGER NOT NULL, `nav_link_type` TEXT NOT NULL, `nav_link_id` INTEGER NOT NULL, `nav_link_url` TEXT NOT NULL, `nav_link_filter` TEXT NOT NULL)")
    }
}

private val MIGRATION_34_35: Migration = object : Migration(34, 35) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Only linked and the two text columns are required. card_number, points, dollars and
        // redemption_type may be NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS edr_details (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `linked` INTEGER NOT NULL, `card_number` TEXT, `points` INTEGER, `dollars` REAL, `redemption_type` TEXT, `points_to_next_reward_txt` TEXT NOT NULL, `reward_choice_txt` TEXT NOT NULL)")
    }
}

private val MIGRATION_35_36: Migration = object : Migration(35, 36) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Uses the same group-and-item layout as the dryzone tables, with blockKnifeSale* primary
        // key names.
        database.execSQL("CREATE TABLE IF NOT EXISTS block_knife_sale_error_group (`blockKnifeSaleErrorGroupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `error_msg` TEXT NOT NULL, `cart_id` TEXT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS block_knife_sale_item (`blockKnifeSaleItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `group_id` INTEGER NOT NULL, `nav_link_type` TEXT NOT NULL, `nav_link_id` INTEGER NOT NULL, `nav_link_url` TEXT NOT NULL, `nav_link_filter` TEXT NOT NULL)")
    }
}

private val MIGRATION_36_37: Migration = object : Migration(36, 37) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // These columns have neither DEFAULT nor NOT NULL, so existing rows get NULL, the same
        // result as DEFAULT NULL in earlier steps.
        database.execSQL("ALTER TABLE cart_details ADD COLUMN `edr_bonus_points` INTEGER")
        database.execSQL("ALTER TABLE cart_details ADD COLUMN `edr_base_points` INTEGER")
    }
}

private val MIGRATION_37_38: Migration = object : Migration(37, 38) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both line_item and cart_items must exist at version 37, or SQLite reports no such table
        // and the upgrade fails.
        database.execSQL("ALTER TABLE line_item ADD COLUMN `edr_offer_ids` TEXT")
        database.execSQL("ALTER TABLE cart_items ADD COLUMN `edr_offer_ids` TEXT")
    }
}

private val MIGRATION_38_39: Migration = object : Migration(38, 39) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing sessions read has_password_account as 0, from the non-null default.
        database.execSQL("ALTER TABLE user_session ADD COLUMN `has_password_account` INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * Every getter returns the same object each time it is called. Because the vals are private,
 * registering a migration goes through these functions.
 */
fun getMigration18To19(): Migration = MIGRATION_18_19

fun getMigration19To20(): Migration = MIGRATION_19_20

fun getMigration20To21(): Migration = MIGRATION_20_21

fun getMigration21To22(): Migration = MIGRATION_21_22

fun getMigration22To23(): Migration = MIGRATION_22_23

fun getMigration23To24(): Migration = MIGRATION_23_24

fun getMigration24To25(): Migration = MIGRATION_24_25

fun getMigration25To26(): Migration = MIGRATION_25_26

fun getMigration26To27(): Migration = MIGRATION_26_27

fun getMigration27To28(): Migration = MIGRATION_27_28

/**
 * Two getters cover 28 to 29, one for the cart_details columns and one for the line_item column.
 */
fun getMigration28To29CartDetails(): Migration = MIGRATION_28_29_CART_DETAILS

fun getMigration28To29LineItem(): Migration = MIGRATION_28_29_LINE_ITEM

fun getMigration30To31(): Migration = MIGRATION_30_31

fun getMigration31To32(): Migration = MIGRATION_31_32

fun getMigration32To33(): Migration = MIGRATION_32_33

fun getMigration33To34(): Migration = MIGRATION_33_34

fun getMigration34To35(): Migration = MIGRATION_34_35

fun getMigration35To36(): Migration = MIGRATION_35_36

fun getMigration36To37(): Migration = MIGRATION_36_37

fun getMigration37To38(): Migration = MIGRATION_37_38

fun getMigration38To39(): Migration = MIGRATION_38_39
