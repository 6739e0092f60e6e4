/*
 * Stores and reads saved payment methods and pay-later methods in Room, one table each. Inserts go
 * through insertion adapters that bind each nullable field either as NULL or as a typed value.
 * Every write runs inside a transaction that commits only if its statement succeeds. The details
 * table is watched as a Flowable that re-queries whenever the table changes, while the pay-later
 * table is read once per subscription as a Single. The methods share only the database handle and
 * the adapters and delete statements built once in the constructor.
 */
package app.domain.sync;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.payment.model.DBBNPLPaymentMethod;
import app.payment.model.DBPaymentMethod;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the `payment_method` and `bnpl_payment_method` tables (the DAO AppDatabase_Impl
 * builds under this name). reset clears the details table and clearState the pay-later table, as
 * applyEvent and applyMethod pair them.
 */
public final class WishlistDao_Impl extends MethodSyncBase {
  /**
   * Every method below runs against this one database; the constructor binds the adapters and
   * statements to it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles its INSERT once and reuses it for each handleMethod call.
   */
  private final EntityInsertionAdapter<DBBNPLPaymentMethod> __insertionAdapterOfBnpl;

  /**
   * Compiles its INSERT once and reuses it for each handleEvent call.
   */
  private final EntityInsertionAdapter<DBPaymentMethod> __insertionAdapterOfPaymentMethod;

  /**
   * Shared delete statement that runShared acquires and releases on each reset, so repeated calls
   * reuse one compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfReset;

  private final SharedSQLiteStatement __preparedStmtOfClearState;

  public WishlistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBnpl = new EntityInsertionAdapter<DBBNPLPaymentMethod>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing key replaces it instead of
        // failing, so inserting the same method twice leaves one row.
        return "INSERT OR REPLACE INTO `bnpl_payment_method` (`id`,`type`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBBNPLPaymentMethod entity) {
        // Columns are bound by 1-based position in the order the query lists them. A null field is
        // bound as NULL rather than skipped, so the later positions stay aligned.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
      }
    };
    this.__insertionAdapterOfPaymentMethod = new EntityInsertionAdapter<DBPaymentMethod>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders match the bind calls below one for one. Adding a column means
        // changing this query, the binds and the cursor mapping in observeEvents together.
        return "INSERT OR REPLACE INTO `payment_method` (`id`,`type`,`customer_card_id`,`customer_id`,`email`,`card_type`,`card_holder_name`,`card_number`,`card_month`,`card_year`,`card_csv`,`is_default_card`,`save_for_next_time`,`card_image_url`,`payment_provider`,`secureFieldCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBPaymentMethod entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getCustomerCardId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCustomerCardId());
        }
        if (entity.getCustomerId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCustomerId());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        if (entity.getCardType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCardType());
        }
        if (entity.getCardHolderName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCardHolderName());
        }
        if (entity.getCardNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCardNumber());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMonth());
        }
        if (entity.getYear() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getYear());
        }
        if (entity.getCsv() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCsv());
        }
        // Booleans are stored as integers: true binds 1, false binds 0 and null binds NULL.
        // observeEvents turns them back with != 0, so a stored 1 reads as true and 0 as false.
        if (entity.isDefaultCard() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.isDefaultCard() ? 1 : 0);
        }
        if (entity.getSaveForNxtTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSaveForNxtTime() ? 1 : 0);
        }
        if (entity.getCardImgUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCardImgUrl());
        }
        if (entity.getPaymentProvider() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPaymentProvider());
        }
        if (entity.getSecureFieldCode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getSecureFieldCode());
        }
      }
    };
    this.__preparedStmtOfReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM payment_method";
      }
    };
    this.__preparedStmtOfClearState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bnpl_payment_method";
      }
    };
  }

  /**
   * No type converters are needed: every column is a long, a string or a boolean stored as an
   * integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void handleMethod(DBBNPLPaymentMethod method) {
    // Room's check that this blocking write is not running on a thread that holds a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBnpl.insert(method);
      // Marked successful only after the insert returns; if the insert throws, endTransaction in
      // the finally block rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void handleEvent(DBPaymentMethod method) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentMethod.insert(method);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void reset() {
    // Clears every row of the table; on an empty table the delete simply affects zero rows.
    runShared(__preparedStmtOfReset);
  }

  @Override
  public void clearState() {
    runShared(__preparedStmtOfClearState);
  }

  /**
   * Runs one shared delete statement in its own transaction for reset and clearState.
   */
  private void runShared(SharedSQLiteStatement statement) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in the finally block, so
    // the compiled statement goes back to its shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = statement.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count this returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public void applyMethod(DBBNPLPaymentMethod method) {
    // Whatever writes the base class's applyMethod makes on this database join this transaction,
    // so they are committed or rolled back together.
    __db.beginTransaction();
    try {
      super.applyMethod(method);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void applyEvent(DBPaymentMethod method) {
    // Same as applyMethod: the base class's applyEvent runs as one transaction, and a throw inside
    // it rolls back every write it made.
    __db.beginTransaction();
    try {
      super.applyEvent(method);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<DBBNPLPaymentMethod>> observeMethods() {
    // The query is acquired on each call and released in finalize rather than after the read,
    // because the returned Single can be subscribed to more than once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bnpl_payment_method", 0);
    // createSingle runs the callable on each subscription and emits one list; later changes to the
    // table are not pushed.
    return RxRoom.createSingle(new Callable<List<DBBNPLPaymentMethod>>() {
      @Override
      public List<DBBNPLPaymentMethod> call() {
        // The false argument means the query runs without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per read; a missing column throws instead of
          // reading the wrong data.
          final int _iid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _itype = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Sized from the row count; an empty table yields an empty list rather than an error.
          final List<DBBNPLPaymentMethod> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The isNull checks keep NULL as null instead of turning it into 0 or an empty string.
            _result.add(new DBBNPLPaymentMethod(
                _cursor.isNull(_iid) ? null : _cursor.getLong(_iid),
                _cursor.isNull(_itype) ? null : _cursor.getString(_itype)));
          }
          return _result;
        } finally {
          // Closed in finally, so an exception while mapping does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<DBPaymentMethod>> observeEvents() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM payment_method", 0);
    // createFlowable emits the current list on subscribe and again each time Room marks
    // payment_method as changed, for example after handleEvent or reset through this database.
    return RxRoom.createFlowable(__db, false, new String[] {"payment_method"}, new Callable<List<DBPaymentMethod>>() {
      @Override
      public List<DBPaymentMethod> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _iid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _itype = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _icustomerCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_card_id");
          final int _icustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _iemail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _icardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _icardHolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "card_holder_name");
          final int _icardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
          final int _imonth = CursorUtil.getColumnIndexOrThrow(_cursor, "card_month");
          final int _iyear = CursorUtil.getColumnIndexOrThrow(_cursor, "card_year");
          final int _icsv = CursorUtil.getColumnIndexOrThrow(_cursor, "card_csv");
          final int _iisDefaultCard = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_card");
          final int _isaveForNxtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_for_next_time");
          final int _icardImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "card_image_url");
          final int _ipaymentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_provider");
          final int _isecureFieldCode = CursorUtil.getColumnIndexOrThrow(_cursor, "secureFieldCode");
          final List<DBPaymentMethod> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Arguments follow DBPaymentMethod's constructor order, which matches the query's
            // column order. For example, a row with is_default_card 1 and save_for_next_time NULL
            // gives true and null.
            _result.add(new DBPaymentMethod(
                _cursor.isNull(_iid) ? null : _cursor.getLong(_iid),
                _cursor.isNull(_itype) ? null : _cursor.getString(_itype),
                _cursor.isNull(_icustomerCardId) ? null : _cursor.getLong(_icustomerCardId),
                _cursor.isNull(_icustomerId) ? null : _cursor.getLong(_icustomerId),
                _cursor.isNull(_iemail) ? null : _cursor.getString(_iemail),
                _cursor.isNull(_icardType) ? null : _cursor.getString(_icardType),
                _cursor.isNull(_icardHolderName) ? null : _cursor.getString(_icardHolderName),
                _cursor.isNull(_icardNumber) ? null : _cursor.getString(_icardNumber),
                _cursor.isNull(_imonth) ? null : _cursor.getString(_imonth),
                _cursor.isNull(_iyear) ? null : _cursor.getString(_iyear),
                _cursor.isNull(_icsv) ? null : _cursor.getString(_icsv),
                _cursor.isNull(_iisDefaultCard) ? null : _cursor.getInt(_iisDefaultCard) != 0,
                _cursor.isNull(_isaveForNxtTime) ? null : _cursor.getInt(_isaveForNxtTime) != 0,
                _cursor.isNull(_icardImgUrl) ? null : _cursor.getString(_icardImgUrl),
                _cursor.isNull(_ipaymentProvider) ? null : _cursor.getString(_ipaymentProvider),
                _cursor.isNull(_isecureFieldCode) ? null : _cursor.getString(_isecureFieldCode)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when the callable is garbage-collected, since the Flowable may
        // re-run it on every change until then.
        _statement.release();
      }
    });
  }
}
