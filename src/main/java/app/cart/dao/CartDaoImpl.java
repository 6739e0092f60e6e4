/*
 * Reads and writes the cart table on a Room database. Writes go through prepared statements built
 * once in the constructor and kept in fields; insertCart, updateCart and refresh each wrap theirs
 * in a transaction, while add does not. Reads run "SELECT * FROM cart LIMIT 1" and map the columns
 * id, cartID and itemCount into a DBCart. The results come out as an observable list, a one-shot
 * Single, or coroutine calls, and these differ in what an empty table yields: null from loadGroup,
 * an empty DBCart from fetchGroup and an error from observeSelected.
 */
package app.cart.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.cart3.DBCart;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import io.reactivex.Single;

public final class CartDaoImpl extends GroupSource {
  /**
   * Every statement and query here runs against this database, and the blocking writes use it to
   * assert that the caller is not inside a suspending transaction.
   */
  private final RoomDatabase database;
  private final EntityDeletionOrUpdateAdapter<DBCart> deletionAdapter;
  /**
   * The shared DELETE FROM cart statement is acquired and released around each refresh rather than
   * compiled anew.
   */
  private final SharedSQLiteStatement deleteAllStatement;
  /**
   * The insert-or-replace adapter is shared by insertCart and add.
   */
  private final EntityInsertionAdapter<DBCart> insertionAdapter;
  /**
   * The update adapter used by updateCart locates the row by id.
   */
  private final EntityDeletionOrUpdateAdapter<DBCart> updateAdapter;

  public CartDaoImpl(final RoomDatabase roomDatabase) {
    database = roomDatabase;
    insertionAdapter = new EntityInsertionAdapter<DBCart>(roomDatabase) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary-key column is replaced
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `cart` (`id`,`cartID`,`itemCount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBCart cart) {
        // The nullable Long id is bound as SQL NULL because unboxing a null would throw a
        // NullPointerException.
        if (cart.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, cart.getId());
        }
        if (cart.getCartID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, cart.getCartID());
        }
        // itemCount is a primitive int, so it needs no null check and widens to long for binding.
        statement.bindLong(3, (long) cart.getItemCount());
      }
    };
    deletionAdapter = new EntityDeletionOrUpdateAdapter<DBCart>(roomDatabase) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cart` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBCart cart) {
        if (cart.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, cart.getId());
        }
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<DBCart>(roomDatabase) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT fails this statement on a constraint conflict, and the resulting
        // exception skips updateCart's setTransactionSuccessful, so the transaction rolls back.
        return "UPDATE OR ABORT `cart` SET `id` = ?,`cartID` = ?,`itemCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBCart cart) {
        if (cart.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, cart.getId());
        }
        if (cart.getCartID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, cart.getCartID());
        }
        statement.bindLong(3, (long) cart.getItemCount());
        // The id is bound again for the WHERE clause, so the row keeps its id; a null id binds
        // NULL, and since id = NULL is never true in SQL, no row is updated.
        if (cart.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, cart.getId());
        }
      }
    };
    deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
      @Override
      public String createQuery() {
        return "DELETE FROM cart";
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly from Long, String or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void refresh() {
    // Throws if the caller is inside a suspending transaction, where this blocking transaction
    // must not run.
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement acquire = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      acquire.executeUpdateDelete();
      // This line is reached only if the delete returns normally; without it, endTransaction rolls
      // the delete back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement goes back to the shared pool after the transaction ends, even when the
      // delete throws.
      deleteAllStatement.release(acquire);
    }
  }

  @Override
  public Flowable<List<DBCart>> observeGroups() {
    // Because of LIMIT 1, every emitted list holds zero or one cart.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM cart LIMIT 1", 0);
    // The Flowable re-runs call after writes invalidate the cart table, so one query object serves
    // every emission and cannot be released inside call.
    return RxRoom.createFlowable(database, false, new String[]{"cart"}, new Callable<List<DBCart>>() {
      // Releases the query once the stream no longer holds this callable
      @Override
      protected void finalize() {
        acquire.release();
      }

      @Override
      public List<DBCart> call() {
        Cursor cursor = DBUtil.query(database, acquire, false, null);
        try {
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int cartIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartID");
          int itemCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCount");
          // getCount is 0 or 1 because of LIMIT 1, so the list is sized exactly.
          List<DBCart> carts = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            // Checking isNull first keeps a NULL id as null instead of a number read by getLong.
            Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
            String cartId = cursor.isNull(cartIdIndex) ? null : cursor.getString(cartIdIndex);
            int itemCount = cursor.getInt(itemCountIndex);
            carts.add(new DBCart(id, cartId, itemCount));
          }
          return carts;
        } finally {
          cursor.close();
        }
      }
    });
  }

  @Override
  public Object loadGroup(Continuation<? super DBCart> continuation) {
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM cart LIMIT 1", 0);
    // The cancellation signal lets a cancelled coroutine cancel the running query.
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<DBCart>() {
      @Override
      public DBCart call() {
        DBCart cart;
        Cursor cursor = DBUtil.query(database, acquire, false, null);
        try {
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int cartIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartID");
          int itemCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCount");
          String cartId = null;
          if (cursor.moveToFirst()) {
            Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
            if (!cursor.isNull(cartIdIndex)) {
              cartId = cursor.getString(cartIdIndex);
            }
            cart = new DBCart(id, cartId, cursor.getInt(itemCountIndex));
          } else {
            // An empty table yields null, which becomes the coroutine's result.
            cart = null;
          }
          return cart;
        } finally {
          cursor.close();
          // This callable runs once, so the query is released here along with the cursor, unlike
          // in the Rx readers.
          acquire.release();
        }
      }
    }, continuation);
  }

  @Override
  public Single<DBCart> observeSelected() {
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM cart LIMIT 1", 0);
    // The Single may run call on each subscription, so the query stays acquired until finalize.
    return RxRoom.createSingle(new Callable<DBCart>() {
      // Releases the query once the single no longer holds this callable
      @Override
      protected void finalize() {
        acquire.release();
      }

      @Override
      public DBCart call() {
        DBCart cart;
        Cursor cursor = DBUtil.query(database, acquire, false, null);
        try {
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int cartIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartID");
          int itemCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCount");
          String cartId = null;
          if (cursor.moveToFirst()) {
            Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
            if (!cursor.isNull(cartIdIndex)) {
              cartId = cursor.getString(cartIdIndex);
            }
            cart = new DBCart(id, cartId, cursor.getInt(itemCountIndex));
          } else {
            cart = null;
          }
          if (cart != null) {
            return cart;
          }
          // Because a Single cannot emit null, an empty table becomes an EmptyResultSetException
          // that carries the SQL text.
          throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
        } finally {
          cursor.close();
        }
      }
    });
  }

  @Override
  public Object fetchGroup(Continuation<? super DBCart> continuation) {
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM cart LIMIT 1", 0);
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<DBCart>() {
      @Override
      public DBCart call() {
        DBCart cart;
        Cursor cursor = DBUtil.query(database, acquire, false, null);
        try {
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int cartIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartID");
          int itemCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCount");
          String cartId = null;
          if (cursor.moveToFirst()) {
            Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
            if (!cursor.isNull(cartIdIndex)) {
              cartId = cursor.getString(cartIdIndex);
            }
            cart = new DBCart(id, cartId, cursor.getInt(itemCountIndex));
          } else {
            // Unlike loadGroup, an empty table yields a DBCart from the no-argument constructor,
            // never null.
            cart = new DBCart();
          }
          return cart;
        } finally {
          cursor.close();
          acquire.release();
        }
      }
    }, continuation);
  }

  @Override
  public long insertCart(DBCart cart) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the inserted or replaced row.
      long insertedId = insertionAdapter.insertAndReturnId(cart);
      database.setTransactionSuccessful();
      return insertedId;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateCart(DBCart cart) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here; a cart whose id
      // matches no row changes nothing and raises no error.
      updateAdapter.handle(cart);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Stores the cart (same statement as insertCart).
   */
  @Override
  public void add(DBCart cart) {
    // Runs the insert without the transaction bracket or suspending-transaction assertion that
    // insertCart uses.
    insertionAdapter.insert(cart);
  }

  /**
   * The stored row's id for the cart's id, or -1 when no row has it.
   */
  @Override
  public long indexOf(DBCart cart) {
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT id FROM cart WHERE id = ?", 1);
    // A null id binds NULL, and because id = NULL never matches, such a cart always gives -1; a
    // stored cart with id 7 gives 7.
    if (cart.getId() == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindLong(1, cart.getId());
    }
    Cursor cursor = DBUtil.query(database, acquire, false, null);
    try {
      return cursor.moveToFirst() ? cursor.getLong(0) : -1L;
    } finally {
      cursor.close();
      // The query is used only within this call, so it is released here with the cursor.
      acquire.release();
    }
  }
}
