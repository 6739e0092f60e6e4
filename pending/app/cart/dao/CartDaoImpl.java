package app.cart.dao;

import app.context.f_2;
import app.context.g_2;
import app.context.l_2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.cart3.DBCart;

import e2.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import rg.r_2;

/**
 * Every read selects from `cart` with LIMIT 1, so callers see at most one cart even if the table
 * holds more rows.
 */
public final class CartDaoImpl extends GroupSource {
  private final RoomDatabase database;
  private final f_2<DBCart> deletionAdapter;
  private final l_2 deleteAllStatement;
  private final g_2<DBCart> insertionAdapter;
  private final f_2<DBCart> updateAdapter;

  public CartDaoImpl(final RoomDatabase roomDatabase) {
    database = roomDatabase;
    insertionAdapter = new g_2<DBCart>(roomDatabase) {
      @Override
      public String d() {
        // OR REPLACE: inserting an id that already exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `cart` (`id`,`cartID`,`itemCount`) VALUES (?,?,?)";
      }

      @Override
      public void g(k_2 statement, DBCart cart) {
        // Placeholders 1 to 3 follow the column list above; a null id or cartID gets its own
        // binding call at the same index.
        if (cart.getId() == null) {
          statement.V0(1);
        } else {
          statement.F0(1, cart.getId());
        }
        if (cart.getCartID() == null) {
          statement.V0(2);
        } else {
          statement.t0(2, cart.getCartID());
        }
        // itemCount has no null branch and is widened to long.
        statement.F0(3, (long) cart.getItemCount());
      }
    };
    deletionAdapter = new f_2<DBCart>(roomDatabase) {
      @Override
      public String d() {
        return "DELETE FROM `cart` WHERE `id` = ?";
      }

      @Override
      public void g(k_2 statement, DBCart cart) {
        if (cart.getId() == null) {
          statement.V0(1);
        } else {
          statement.F0(1, cart.getId());
        }
      }
    };
    updateAdapter = new f_2<DBCart>(roomDatabase) {
      @Override
      public String d() {
        // OR ABORT: a constraint violation fails this statement. Placeholder 4 feeds the WHERE
        // clause and takes the same id as placeholder 1, so the id is written back unchanged.
        return "UPDATE OR ABORT `cart` SET `id` = ?,`cartID` = ?,`itemCount` = ? WHERE `id` = ?";
      }

      @Override
      public void g(k_2 statement, DBCart cart) {
        if (cart.getId() == null) {
          statement.V0(1);
        } else {
          statement.F0(1, cart.getId());
        }
        if (cart.getCartID() == null) {
          statement.V0(2);
        } else {
          statement.t0(2, cart.getCartID());
        }
        statement.F0(3, (long) cart.getItemCount());
        if (cart.getId() == null) {
          statement.V0(4);
        } else {
          statement.F0(4, cart.getId());
        }
      }
    };
    deleteAllStatement = new l_2(roomDatabase) {
      @Override
      public String d() {
        // No WHERE clause: this empties the table.
        return "DELETE FROM cart";
      }
    };
  }

  /**
   * This DAO declares no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void refresh() {
    database.d();
    k_2 acquire = deleteAllStatement.a();
    database.e();
    try {
      acquire.z();
      database.D();
    } finally {
      database.i();
      deleteAllStatement.f(acquire);
    }
  }

  @Override
  public rg.g_2<List<DBCart>> observeGroups() {
    // No bind arguments, hence the 0 count. With LIMIT 1 the list holds zero or one cart, and the
    // flowable reruns the query when `cart` changes.
    final a2.k_2 acquire = a2.k_2.f("SELECT * FROM cart LIMIT 1", 0);
    return RxRoom.createFlowable(database, false, new String[]{"cart"}, new Callable<List<DBCart>>() {
      // Releases the query once the stream no longer holds this callable
      @Override
      protected void finalize() {
        acquire.l();
      }

      @Override
      public List<DBCart> call() {
        Cursor cursor = c2.c_2.c(database, acquire, false, null);
        try {
          int idIndex = c2.b_2.d(cursor, "id");
          int cartIdIndex = c2.b_2.d(cursor, "cartID");
          int itemCountIndex = c2.b_2.d(cursor, "itemCount");
          List<DBCart> carts = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
            String cartId = cursor.isNull(cartIdIndex) ? null : cursor.getString(cartIdIndex);
            // itemCount is read without a NULL check, unlike id and cartID.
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
    final a2.k_2 acquire = a2.k_2.f("SELECT * FROM cart LIMIT 1", 0);
    return CoroutinesRoom.execute(database, false, c2.c_2.a(), new Callable<DBCart>() {
      @Override
      public DBCart call() {
        DBCart cart;
        Cursor cursor = c2.c_2.c(database, acquire, false, null);
        try {
          int idIndex = c2.b_2.d(cursor, "id");
          int cartIdIndex = c2.b_2.d(cursor, "cartID");
          int itemCountIndex = c2.b_2.d(cursor, "itemCount");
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
          return cart;
        } finally {
          cursor.close();
          acquire.l();
        }
      }
    }, continuation);
  }

  @Override
  public r_2<DBCart> observeSelected() {
    final a2.k_2 acquire = a2.k_2.f("SELECT * FROM cart LIMIT 1", 0);
    return RxRoom.createSingle(new Callable<DBCart>() {
      // Releases the query once the single no longer holds this callable
      @Override
      protected void finalize() {
        acquire.l();
      }

      @Override
      public DBCart call() {
        DBCart cart;
        Cursor cursor = c2.c_2.c(database, acquire, false, null);
        try {
          int idIndex = c2.b_2.d(cursor, "id");
          int cartIdIndex = c2.b_2.d(cursor, "cartID");
          int itemCountIndex = c2.b_2.d(cursor, "itemCount");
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
          throw new EmptyResultSetException("Query returned empty result set: " + acquire.a());
        } finally {
          cursor.close();
        }
      }
    });
  }

  @Override
  public Object fetchGroup(Continuation<? super DBCart> continuation) {
    final a2.k_2 acquire = a2.k_2.f("SELECT * FROM cart LIMIT 1", 0);
    return CoroutinesRoom.execute(database, false, c2.c_2.a(), new Callable<DBCart>() {
      @Override
      public DBCart call() {
        DBCart cart;
        Cursor cursor = c2.c_2.c(database, acquire, false, null);
        try {
          int idIndex = c2.b_2.d(cursor, "id");
          int cartIdIndex = c2.b_2.d(cursor, "cartID");
          int itemCountIndex = c2.b_2.d(cursor, "itemCount");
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
          return cart;
        } finally {
          cursor.close();
          acquire.l();
        }
      }
    }, continuation);
  }

  @Override
  public long insertCart(DBCart cart) {
    database.d();
    database.e();
    try {
      long insertedId = insertionAdapter.j(cart);
      database.D();
      return insertedId;
    } finally {
      database.i();
    }
  }

  @Override
  public void updateCart(DBCart cart) {
    database.d();
    database.e();
    try {
      updateAdapter.h(cart);
      database.D();
    } finally {
      database.i();
    }
  }
}
