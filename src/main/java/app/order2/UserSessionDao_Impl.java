/*
 * Stores and reads order records in the `orders` table through Room. Inserts go through an
 * insertion adapter that binds each column, prepare() empties the table with a shared DELETE
 * statement, and getOrderStream() reads the first row again whenever Room reports a change to the
 * table. Each write runs in a database transaction, which commits only if setTransactionSuccessful
 * is reached before endTransaction.
 */
package app.order2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dborder.DBOrder;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the `orders` table (the DAO AppDatabase_Impl builds under this name).
 */
public final class UserSessionDao_Impl extends OrderHandler {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBOrder> __insertionAdapterOfDBOrder;

  private final SharedSQLiteStatement __preparedStmtOfPrepare;

  public UserSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBOrder = new EntityInsertionAdapter<DBOrder>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure makes insert throw, so handleOrder leaves its
        // transaction without committing.
        return "INSERT OR ABORT INTO `orders` (`receiptId`,`insufficient_credit`,`successful`,`paid`,`is_processed_already`,`error_msg`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBOrder entity) {
        statement.bindLong(1, entity.getReceiptId());
        // Booleans are bound as 1 or 0; getOrderStream reads them back as "not equal to 0".
        statement.bindLong(2, entity.getInsufficientCredit() ? 1 : 0);
        statement.bindLong(3, entity.getSuccessful() ? 1 : 0);
        statement.bindLong(4, entity.getPaid() ? 1 : 0);
        statement.bindLong(5, entity.isProcessedAlready() ? 1 : 0);
        statement.bindString(6, entity.getErrorMsg());
      }
    };
    this.__preparedStmtOfPrepare = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM orders";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void prepare() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so the shared statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPrepare.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPrepare.release(_stmt);
    }
  }

  @Override
  public void process(DBOrder order) {
    // The inherited logic runs inside one transaction, so all its writes commit or roll back
    // together; unlike the other methods, this one does not assert that no suspending transaction
    // is active.
    __db.beginTransaction();
    try {
      super.process(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void handleOrder(DBOrder order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBOrder.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<DBOrder> getOrderStream() {
    // The query is acquired once and reused by every emission; it is released only when the
    // callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM orders", 0);
    // The false means the read does not run in a transaction; the table list tells Room to run
    // call() again after any change to `orders`.
    return RxRoom.createFlowable(__db, false, new String[] {"orders"}, new Callable<DBOrder>() {
      @Override
      public DBOrder call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
          final int _cursorIndexOfInsufficientCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_credit");
          final int _cursorIndexOfSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "successful");
          final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
          final int _cursorIndexOfIsProcessedAlready = CursorUtil.getColumnIndexOrThrow(_cursor, "is_processed_already");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
          // Only the first row is read; an empty table gives null instead of an order.
          if (_cursor.moveToFirst()) {
            return new DBOrder(
                _cursor.getLong(_cursorIndexOfReceiptId),
                _cursor.getInt(_cursorIndexOfInsufficientCredit) != 0,
                _cursor.getInt(_cursorIndexOfSuccessful) != 0,
                _cursor.getInt(_cursorIndexOfPaid) != 0,
                _cursor.getInt(_cursorIndexOfIsProcessedAlready) != 0,
                _cursor.getString(_cursorIndexOfErrorMsg));
          }
          return null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
