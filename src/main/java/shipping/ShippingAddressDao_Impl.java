/*
 * Implements ShippingAddressDao with Room over the notification_message table. Writes go through
 * helpers built in the constructor: an insertion adapter, an update adapter and three shared
 * prepared statements, each run in its own transaction. markAsRead, delete and update return
 * Completables whose SQL runs only when subscribed, on the subscribing thread. insertAll and clear
 * run at once on the caller's thread. getAll returns a Flowable that re-reads the whole table
 * whenever the table changes.
 */
package shipping;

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

import inboxlocal.NotificationMessage;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the `notification_message` table (the DAO AppDatabase_Impl builds under this name).
 */
public final class ShippingAddressDao_Impl extends ShippingAddressDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE makes a message whose id already exists overwrite that row instead of
   * failing. If one insertAll list holds duplicate ids, the last one is the one stored.
   */
  private final EntityInsertionAdapter<NotificationMessage> __insertionAdapterOfNotificationMessage;

  /**
   * Matches the row by id. A message with no stored row updates nothing and still completes.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationMessage> __updateAdapterOfNotificationMessage;

  /**
   * Each shared statement is compiled once and reused. Every acquire must be followed by a
   * release, which the finally blocks below do.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAsRead;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ShippingAddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationMessage = new EntityInsertionAdapter<NotificationMessage>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 10 follow this column order, and bind below must keep it.
        return "INSERT OR REPLACE INTO `notification_message` (`id`,`campaign_id`,`title`,`message`,`summary`,`received_time`,`expiry`,`media_url`,`deep_link_url`,`unread`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotificationMessage entity) {
        // bindString rejects null, so every text getter must return a non-null value here.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCampaignId());
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getMessage());
        statement.bindString(5, entity.getSummary());
        statement.bindString(6, entity.getReceivedTime());
        statement.bindString(7, entity.getExpiry());
        statement.bindString(8, entity.getMediaUrl());
        statement.bindString(9, entity.getDeepLinkUrl());
        // unread is stored as 1 or 0, and getAll reads any nonzero value back as true.
        statement.bindLong(10, entity.isUnread() ? 1 : 0);
      }
    };
    this.__updateAdapterOfNotificationMessage = new EntityDeletionOrUpdateAdapter<NotificationMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `notification_message` SET `id` = ?,`campaign_id` = ?,`title` = ?,`message` = ?,`summary` = ?,`received_time` = ?,`expiry` = ?,`media_url` = ?,`deep_link_url` = ?,`unread` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotificationMessage entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCampaignId());
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getMessage());
        statement.bindString(5, entity.getSummary());
        statement.bindString(6, entity.getReceivedTime());
        statement.bindString(7, entity.getExpiry());
        statement.bindString(8, entity.getMediaUrl());
        statement.bindString(9, entity.getDeepLinkUrl());
        statement.bindLong(10, entity.isUnread() ? 1 : 0);
        // Slot 11 fills the WHERE clause with the same id as slot 1, so the row is found and its
        // id stays unchanged. For example, message 7 rewrites row 7 only.
        statement.bindLong(11, entity.getId());
      }
    };
    this.__preparedStmtOfMarkAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only clears the unread flag; an id with no row changes nothing.
        return "UPDATE notification_message SET unread = 0 WHERE id = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notification_message";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notification_message WHERE id = ?";
      }
    };
  }

  /**
   * Empty because every column maps to a long, int or String without converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable markAsRead(final long id) {
    // fromCallable defers the work: nothing runs until subscription, and each new subscription
    // runs the update again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRead.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Without this mark, endTransaction rolls the change back. An exception from
          // executeUpdateDelete skips the mark, so the Completable errors and nothing is written.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, so the next caller can reuse the compiled
          // statement.
          __preparedStmtOfMarkAsRead.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable delete(final long id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable update(final NotificationMessage message) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter and executes the update once.
          __updateAdapterOfNotificationMessage.handle(message);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insertAll(List<NotificationMessage> messages) {
    // Room throws here when the call comes from inside a suspending Room transaction's coroutine
    // context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All messages go in under one transaction. A failure part-way rolls back the whole list,
      // and an empty list writes nothing.
      __insertionAdapterOfNotificationMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; subscribers of getAll then receive an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<NotificationMessage>> getAll() {
    // One pooled query with zero arguments. It is kept for the Flowable's lifetime and released in
    // finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification_message", 0);
    // Observes the notification_message table: the list is emitted on subscribe and again after
    // each change to that table, including the writes above.
    return RxRoom.createFlowable(__db, false, new String[] {"notification_message"}, new Callable<List<NotificationMessage>>() {
      @Override
      public List<NotificationMessage> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run; a missing column throws instead of reading
          // the wrong one.
          final int _iid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _icampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _ititle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _imessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _isummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _ireceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
          final int _iexpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
          final int _imediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
          final int _ideepLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_link_url");
          final int _iisUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          // An empty table yields an empty list, never null.
          final List<NotificationMessage> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new NotificationMessage(
                _cursor.getLong(_iid),
                _cursor.getString(_icampaignId),
                _cursor.getString(_ititle),
                _cursor.getString(_imessage),
                _cursor.getString(_isummary),
                _cursor.getString(_ireceivedTime),
                _cursor.getString(_iexpiry),
                _cursor.getString(_imediaUrl),
                _cursor.getString(_ideepLinkUrl),
                _cursor.getInt(_iisUnread) != 0));
          }
          return _result;
        } finally {
          // Closed in finally so a failed row read does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the callable is garbage collected, so the pooled query goes back to the pool
        // only then.
        _statement.release();
      }
    });
  }
}
