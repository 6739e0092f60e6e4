/*
 * Reads, replaces and deletes rows of tbl_empty_suggestion through Room. getStateFlow wraps a
 * one-row query in an Rx Single that runs when subscribed. update writes through an insertion
 * adapter inside a transaction, and reset runs a shared DELETE statement. The adapter and the
 * DELETE statement are built once in the constructor and reused on every call.
 */
package app.base.data;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.search.cache.DBEmptySearchSuggestion;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the `tbl_empty_suggestion` table (the DAO AppDatabase_Impl builds under this
 * name). stateFlow reads the stored row, update stores one, reset deletes them all.
 */
public final class StaleItemDao_Impl extends LoadableData {
  /**
   * Database that every query and transaction in this DAO runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes one entity per insert call: bind puts the id into placeholder 1 and the response into
   * placeholder 2.
   */
  private final EntityInsertionAdapter<DBEmptySearchSuggestion> __insertionAdapterOfDBEmptySearchSuggestion;

  /**
   * Shared DELETE statement; reset acquires it and must release it afterwards, even when the
   * delete fails.
   */
  private final SharedSQLiteStatement __preparedStmtOfReset;

  public StaleItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBEmptySearchSuggestion = new EntityInsertionAdapter<DBEmptySearchSuggestion>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is written with a NULL id
        // rather than 0. OR REPLACE overwrites a row that conflicts on a key instead of failing.
        return "INSERT OR REPLACE INTO `tbl_empty_suggestion` (`id`,`response`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBEmptySearchSuggestion entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getResponse());
      }
    };
    this.__preparedStmtOfReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tbl_empty_suggestion";
      }
    };
  }

  /**
   * Empty because both columns are read and bound as plain long and string values, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<DBEmptySearchSuggestion> getStateFlow() {
    // Takes no bound arguments. LIMIT 1 has no ORDER BY, so when several rows exist, SQLite
    // decides which one is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_empty_suggestion LIMIT 1", 0);
    return RxRoom.createSingle(new Callable<DBEmptySearchSuggestion>() {
      @Override
      public DBEmptySearchSuggestion call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _iid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _iresponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          // An empty table makes moveToFirst return false, so the Single fails with
          // EmptyResultSetException instead of emitting a value.
          if (_cursor.moveToFirst()) {
            return new DBEmptySearchSuggestion(_cursor.getLong(_iid), _cursor.getString(_iresponse));
          }
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the callable is garbage-collected, because the Single
        // may run it again on each subscription.
        _statement.release();
      }
    });
  }

  @Override
  public void update(DBEmptySearchSuggestion data) {
    // Room rejects this blocking call when the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBEmptySearchSuggestion.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void reset() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts, and the finally block releases it
    // after endTransaction, so it goes back to the pool even when the delete throws.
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
}
