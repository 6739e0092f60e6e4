/*
 * Data access for the wishlist_deals table, whose rows hold only an id. Writes (insert, delete
 * all, replace) each run inside a database transaction. Reads run the same SELECT * query and map
 * each row's id to a WishlistItem, returned as an RxJava Single, an RxJava Flowable or a Kotlin
 * Flow. The Flowable and the Flow are tied to the wishlist_deals table, so they query again when
 * that table changes.
 */
package app.deals.cache;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import io.reactivex.Flowable;
import io.reactivex.Single;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.wishlist.model.WishlistItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class WishlistDealDao extends DealsStore {
  private final RoomDatabase __db;

  /**
   * Builds the insert statement and binds each item to it; addDeals uses it for the whole list.
   */
  private final EntityInsertionAdapter<WishlistItem> __insertAdapterOfWishlistItem;

  /**
   * Reusable DELETE statement. The acquire/release pair in clearDeals lets one compiled statement
   * serve every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WishlistDealDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWishlistItem = new EntityInsertionAdapter<WishlistItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With INSERT OR ABORT, a duplicate id makes the insert throw. The exception then skips
        // setTransactionSuccessful in addDeals, so that batch is rolled back.
        return "INSERT OR ABORT INTO `wishlist_deals` (`id`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final WishlistItem entity) {
        // Only the id column is bound, at index 1, which matches the single placeholder.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from wishlist_deals";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because the only stored column is a long.
    return Collections.emptyList();
  }

  @Override
  public void clearDeals() {
    // Fails fast on the main thread, because the delete runs synchronously.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // This is reached only if the delete did not throw. If it did throw, endTransaction rolls
      // the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally, after the transaction ends, so it returns for reuse
      // even when the delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceDeals(final List<WishlistItem> dealList) {
    // One transaction around the superclass replace makes its steps commit or roll back together.
    // Transactions begun by methods it calls nest inside this one.
    __db.beginTransaction();
    try {
      super.replaceDeals(dealList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  @Override
  public Single<List<WishlistItem>> getDealsSingle() {
    final String _sql = "SELECT * from wishlist_deals";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Single runs the callable when subscribed and emits the full list once.
    return RxRoom.createSingle(new Callable<List<WishlistItem>>() {
      @Override
      @NonNull
      public List<WishlistItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The id column is looked up by name once, before the loop, and a missing column throws
          // at this point.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized to the row count up front. An empty table yields an empty list, not
          // null.
          final List<WishlistItem> _result = new ArrayList<WishlistItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final WishlistItem _item = new WishlistItem(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is finalized, because the callable
        // may run it more than once.
        _statement.release();
      }
    });
  }

  @NonNull
  @Override
  public Flowable<List<WishlistItem>> getDealsFlowable() {
    final String _sql = "SELECT * from wishlist_deals";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room that changes to wishlist_deals should run the query again and
    // emit a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"wishlist_deals"}, new Callable<List<WishlistItem>>() {
      @Override
      @NonNull
      public List<WishlistItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<WishlistItem> _result = new ArrayList<WishlistItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final WishlistItem _item = new WishlistItem(_tmpId);
            _result.add(_item);
          }
          return _result;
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

  @NonNull
  @Override
  public Flow<List<WishlistItem>> getDealsStream() {
    final String _sql = "SELECT * from wishlist_deals";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same as the Flowable: the Flow emits a fresh list each time wishlist_deals changes.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"wishlist_deals"}, new Callable<List<WishlistItem>>() {
      @Override
      @NonNull
      public List<WishlistItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<WishlistItem> _result = new ArrayList<WishlistItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final WishlistItem _item = new WishlistItem(_tmpId);
            _result.add(_item);
          }
          return _result;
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

  @Override
  public void addDeals(final List<WishlistItem> wishlistDeals) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure partway through leaves none of
      // it stored.
      __insertAdapterOfWishlistItem.insert(wishlistDeals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
