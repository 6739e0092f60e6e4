/*
 * Room DAO for the cart_items table. The constructor prepares three statements: insert-or-replace
 * of all fifteen columns, delete by id, and delete of every row. Each write runs in a transaction
 * that commits only if no exception is thrown, so a list is written completely or not at all.
 * getItemsFlow emits the full table again each time it changes.
 */
package item.update;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cart.DBCartItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the `cart_items` table (the DAO AppDatabase_Impl builds under this name).
 * appendItems removes the given rows by id (its one caller is removeFromCart); showItems stores them.
 */
public final class SellerGroupDao_Impl extends ItemListPresenter {
  /**
   * The database that every statement, transaction and query in this class runs on.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE, so an item whose id already exists overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<DBCartItem> __insertionAdapterOfDBCartItem;

  /**
   * Matches rows on id alone; the other fields of the item play no part.
   */
  private final EntityDeletionOrUpdateAdapter<DBCartItem> __deletionAdapterOfDBCartItem;

  /**
   * One delete-all statement shared by every reset call, handed out with acquire and given back
   * with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfReset;

  public SellerGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBCartItem = new EntityInsertionAdapter<DBCartItem>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 15 below; a new column needs both this
        // list and bind changed.
        return "INSERT OR REPLACE INTO `cart_items` (`id`,`cart_id`,`qty`,`deal_id`,`main_deal`,`sub_total`,`is_after_pay_restricted`,`is_open_pay_restricted`,`is_age_restricted`,`is_po_box_eligible`,`variant_option`,`seller_name`,`brand_name`,`seller_id`,`edr_offer_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indexes are 1-based. Each nullable getter is bound either as NULL or as its value, so a
      // null field is stored as NULL rather than as 0 or "".
      @Override
      public void bind(SupportSQLiteStatement statement, DBCartItem entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getCartId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCartId());
        }
        if (entity.getQty() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getQty());
        }
        if (entity.getDealId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getDealId());
        }
        if (entity.getMainDeal() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMainDeal());
        }
        if (entity.getSubTotal() == null) {
          statement.bindNull(6);
        } else {
          // The subtotal is stored as a REAL by bindDouble.
          statement.bindDouble(6, entity.getSubTotal());
        }
        if (entity.isAfterPayRestricted() == null) {
          statement.bindNull(7);
        } else {
          // Booleans are stored as 1 or 0, and getItemsFlow reads them back as getInt != 0, so
          // true goes to 1 and back to true.
          statement.bindLong(7, entity.isAfterPayRestricted() ? 1 : 0);
        }
        if (entity.isOpenPayRestricted() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.isOpenPayRestricted() ? 1 : 0);
        }
        if (entity.isAgeRestricted() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.isAgeRestricted() ? 1 : 0);
        }
        if (entity.isPoBoxEligible() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.isPoBoxEligible() ? 1 : 0);
        }
        if (entity.getVariantOption() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getVariantOption());
        }
        if (entity.getSellerName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSellerName());
        }
        if (entity.getBrandName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBrandName());
        }
        if (entity.getSellerID() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getSellerID());
        }
        if (entity.getEdrOfferIds() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEdrOfferIds());
        }
      }
    };
    this.__deletionAdapterOfDBCartItem = new EntityDeletionOrUpdateAdapter<DBCartItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cart_items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBCartItem entity) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so that item deletes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__preparedStmtOfReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM cart_items";
      }
    };
  }

  /**
   * Every column is a plain SQLite type, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void appendItems(List<DBCartItem> items) {
    // Room's check that this call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per item; ids not in the table delete nothing, and an empty list
      // commits an empty transaction.
      __deletionAdapterOfDBCartItem.handleMultiple(items);
      // Marked successful only after every delete has run; if one throws, endTransaction in
      // finally rolls them all back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void showItems(List<DBCartItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so if one insert fails, none of them is stored.
      __insertionAdapterOfDBCartItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void reset() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so it goes back to
    // the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfReset.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReset.release(_stmt);
    }
  }

  @Override
  public void updateItems(List<DBCartItem> items) {
    __db.beginTransaction();
    try {
      // Whatever super.updateItems writes through this database commits together, or rolls back
      // together if it throws.
      super.updateItems(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<DBCartItem>> getItemsFlow() {
    // The query has no arguments; it is acquired once per flowable and released in finalize, not
    // after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cart_items", 0);
    // Watches cart_items; each change to that table runs call again and emits the whole list, not
    // only the rows that changed.
    return RxRoom.createFlowable(__db, false, new String[] {"cart_items"}, new Callable<List<DBCartItem>>() {
      @Override
      public List<DBCartItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are found by name, so the column order of SELECT * does not matter; a
          // missing column throws IllegalArgumentException.
          final int _iid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _icartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
          final int _iqty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
          final int _idealId = CursorUtil.getColumnIndexOrThrow(_cursor, "deal_id");
          final int _imainDeal = CursorUtil.getColumnIndexOrThrow(_cursor, "main_deal");
          final int _isubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
          final int _iisAfterPayRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_after_pay_restricted");
          final int _iisOpenPayRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_pay_restricted");
          final int _iisAgeRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_age_restricted");
          final int _iisPoBoxEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_po_box_eligible");
          final int _ivariantOption = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_option");
          final int _isellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_name");
          final int _ibrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_name");
          final int _isellerID = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_id");
          final int _iedrOfferIds = CursorUtil.getColumnIndexOrThrow(_cursor, "edr_offer_ids");
          // An empty table gives an empty list rather than null.
          final List<DBCartItem> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each column is checked with isNull first, since what a Cursor getter returns for
            // NULL depends on the implementation; this keeps nullable fields null.
            _result.add(new DBCartItem(
                _cursor.isNull(_iid) ? null : _cursor.getLong(_iid),
                _cursor.isNull(_icartId) ? null : _cursor.getString(_icartId),
                _cursor.isNull(_iqty) ? null : _cursor.getLong(_iqty),
                _cursor.isNull(_idealId) ? null : _cursor.getLong(_idealId),
                _cursor.isNull(_imainDeal) ? null : _cursor.getString(_imainDeal),
                _cursor.isNull(_isubTotal) ? null : _cursor.getDouble(_isubTotal),
                _cursor.isNull(_iisAfterPayRestricted) ? null : _cursor.getInt(_iisAfterPayRestricted) != 0,
                _cursor.isNull(_iisOpenPayRestricted) ? null : _cursor.getInt(_iisOpenPayRestricted) != 0,
                _cursor.isNull(_iisAgeRestricted) ? null : _cursor.getInt(_iisAgeRestricted) != 0,
                _cursor.isNull(_iisPoBoxEligible) ? null : _cursor.getInt(_iisPoBoxEligible) != 0,
                _cursor.isNull(_ivariantOption) ? null : _cursor.getString(_ivariantOption),
                _cursor.isNull(_isellerName) ? null : _cursor.getString(_isellerName),
                _cursor.isNull(_ibrandName) ? null : _cursor.getString(_ibrandName),
                _cursor.isNull(_isellerID) ? null : _cursor.getLong(_isellerID),
                _cursor.isNull(_iedrOfferIds) ? null : _cursor.getString(_iedrOfferIds)));
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query outlives each run of call, so it is released only when this callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }
}
