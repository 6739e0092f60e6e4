/*
 * Stores and reads user session rows in the SQLite table user_session through Room. The
 * constructor builds one insert-or-replace adapter, one delete-by-pk adapter, one update-by-pk
 * adapter and two shared statements, all bound to the same RoomDatabase, and the methods below
 * reuse them rather than compiling SQL per call. Writes go through these adapters, and every write
 * method except add wraps its work in a begin, mark-successful, end transaction. The three readers
 * run the same SELECT ... LIMIT 1 and map the row the same way. They differ in delivery
 * (coroutine, RxJava Single, LiveData), in what an empty table yields, and in when the query
 * object is released.
 */
package app.db.token;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import app.session2.DbUserSession;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import store.ObjectStore;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import io.reactivex.Single;

/**
 * Room DAO implementation that fills in the abstract operations declared by CartItemDao for
 * DbUserSession rows. Every field is final and set once in the constructor, so an instance can be
 * shared for the lifetime of its database.
 */
public final class UserSessionDaoImpl extends CartItemDao {
  /**
   * Database handle used for transactions, queries and the invalidation tracker. Every adapter and
   * shared statement below is created against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert, add and, through add, by upsert. Its conflict rule replaces any existing row
   * with the same key instead of failing.
   */
  private final EntityInsertionAdapter<DbUserSession> __insertionAdapterOfDbUserSession;

  /**
   * Deletes one row chosen by pk_id; the entity's other fields are not bound and play no part.
   */
  private final EntityDeletionOrUpdateAdapter<DbUserSession> __deleteAdapterOfDbUserSession;

  /**
   * Rewrites all sixteen columns of the row whose pk_id equals the entity's own pk_id.
   */
  private final EntityDeletionOrUpdateAdapter<DbUserSession> __updateAdapterOfDbUserSession;

  /**
   * Shared statement that empties the table. Both deleteAll and deleteAllSync acquire it and must
   * release it in a finally block after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that sets the name and avatar on rows matched by email.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNameAndAvatar;

  /**
   * Creates the adapters; no SQL is compiled here, since each createQuery string is only requested
   * when a statement is first acquired.
   */
  public UserSessionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbUserSession = new EntityInsertionAdapter<DbUserSession>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row whose key collides with an existing one deletes and replaces it,
        // so inserting the same pk_id twice leaves a single row holding the second set of values.
        // The sixteen placeholders are filled positionally by bind below.
        return "INSERT OR REPLACE INTO `user_session` (`pk_id`,`edr_card_number`,`has_password_account`,`full_name`,`first_name`,`last_name`,`email`,`avatar_permanent_url`,`avatar_permanent_thumb_url`,`phone_number`,`email_verified`,`phone_number_verified`,`cartId`,`cartLineCount`,`verified`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbUserSession entity) {
        // Nullable wrapper fields are written as SQL NULL rather than unboxed, which would throw
        // on null; position 1 is pk_id.
        if (entity.getPkId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPkId());
        }
        if (entity.getEdrCardNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEdrCardNumber());
        }
        // Booleans are stored as integers 1 or 0, since SQLite has no boolean type; the readers
        // turn them back with != 0.
        final int _tmp = entity.getHasPasswordAccount() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getFullName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFullName());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEmail());
        }
        if (entity.getAvatarPermanentUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAvatarPermanentUrl());
        }
        if (entity.getAvatarPermanentThumbUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAvatarPermanentThumbUrl());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPhoneNumber());
        }
        final int _tmp_1 = entity.getEmailVerified() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getCartId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCartId());
        }
        // The Integer count is widened to long for bindLong; a null count stays NULL instead of
        // becoming 0.
        if (entity.getCartLineCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCartLineCount());
        }
        final int _tmp_2 = entity.getPhoneNumberVerified() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getVerified() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        if (entity.getUid() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUid());
        }
      }
    };
    // Only the key is bound, so a DbUserSession with a null pk_id binds NULL and, because pk_id =
    // NULL is never true in SQL, deletes nothing.
    this.__deleteAdapterOfDbUserSession = new EntityDeletionOrUpdateAdapter<DbUserSession>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is the row key taken from the entity.
        return "DELETE FROM `user_session` WHERE `pk_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbUserSession entity) {
        if (entity.getPkId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPkId());
        }
      }
    };
    // Unlike the insert adapter, OR ABORT makes a constraint violation fail the statement instead
    // of replacing rows.
    this.__updateAdapterOfDbUserSession = new EntityDeletionOrUpdateAdapter<DbUserSession>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There are seventeen placeholders: sixteen for the SET list and a seventeenth for the
        // WHERE key. If the entity holds a new pk_id, the statement looks for a row with that same
        // new value, so the key itself cannot be moved by this update.
        return "UPDATE OR ABORT `user_session` SET `pk_id` = ?,`edr_card_number` = ?,`has_password_account` = ?,`full_name` = ?,`first_name` = ?,`last_name` = ?,`email` = ?,`avatar_permanent_url` = ?,`avatar_permanent_thumb_url` = ?,`phone_number` = ?,`email_verified` = ?,`phone_number_verified` = ?,`cartId` = ?,`cartLineCount` = ?,`verified` = ?,`uid` = ? WHERE `pk_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbUserSession entity) {
        // Positions 1 through 16 repeat the insert binding; only position 17 is new.
        if (entity.getPkId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPkId());
        }
        if (entity.getEdrCardNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEdrCardNumber());
        }
        final int _tmp = entity.getHasPasswordAccount() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getFullName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFullName());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEmail());
        }
        if (entity.getAvatarPermanentUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAvatarPermanentUrl());
        }
        if (entity.getAvatarPermanentThumbUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAvatarPermanentThumbUrl());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPhoneNumber());
        }
        final int _tmp_1 = entity.getEmailVerified() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getCartId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCartId());
        }
        if (entity.getCartLineCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCartLineCount());
        }
        final int _tmp_2 = entity.getPhoneNumberVerified() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getVerified() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        if (entity.getUid() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUid());
        }
        // Position 17 feeds the WHERE clause with the same pk_id bound at position 1. A null key
        // matches no row, so the update then changes nothing.
        if (entity.getPkId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getPkId());
        }
      }
    };
    // No WHERE clause, so every row is removed regardless of pk_id.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_session";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNameAndAvatar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters are bound in order: 1 is full_name, 2 is avatar_permanent_url, 3 is the email
        // to match. Every row with that email is changed, not just the first.
        final String _query = "UPDATE user_session SET full_name = ?, avatar_permanent_url = ? WHERE email =?";
        return _query;
      }
    };
  }

  /**
   * Room consults this list for type converters; an empty list means every column here maps
   * directly to a SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Passing true asks Room to run the callable on its transaction executor, and the method
    // returns Unit through the continuation once the delete finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquire pairs with the release in the finally block; skipping the release would leave
        // the shared statement marked as in use, so later callers would compile a fresh statement
        // instead of reusing it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back, so the table is either emptied fully or left as it was.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended before the statement is released, and both happen on success
          // and on failure.
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getSession(final Continuation<? super DbUserSession> $completion) {
    // LIMIT 1 caps the result at one row. With no ORDER BY, SQL does not fix which row that is if
    // the table ever holds more than one.
    final String _sql = "SELECT * FROM user_session LIMIT 1";
    // The second argument is the number of bind arguments, which is zero here since the SQL has no
    // placeholders.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _androidCancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read outside a transaction. The cancellation signal is handed to
    // CoroutinesRoom so that cancelling the calling coroutine can reach the running query.
    return CoroutinesRoom.execute(__db, false, _androidCancellationSignal, new Callable<DbUserSession>() {
      @Override
      @Nullable
      public DbUserSession call() throws Exception {
        // The last two arguments are false and null, so the cursor is neither copied into memory
        // nor tied to a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Column indexes are looked up by name once, before any row is read, and each lookup
          // throws if the column is absent from the result, which surfaces schema drift
          // immediately.
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfEdrCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "edr_card_number");
          final int _cursorIndexOfHasPasswordAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "has_password_account");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAvatarPermanentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_permanent_url");
          final int _cursorIndexOfAvatarPermanentThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_permanent_thumb_url");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verified");
          final int _cursorIndexOfPhoneNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number_verified");
          final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cartId");
          final int _cursorIndexOfCartLineCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cartLineCount");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final DbUserSession _result;
          // moveToFirst returns false on an empty table, which leads to the null result below
          // rather than an exception.
          if (_cursor.moveToFirst()) {
            final Long _tmpPkId;
            // Each nullable column is checked with isNull first, because getLong on a NULL column
            // returns 0, and that would be indistinguishable from a real key of 0.
            if (_cursor.isNull(_cursorIndexOfPkId)) {
              _tmpPkId = null;
            } else {
              _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            }
            final String _tmpEdrCardNumber;
            if (_cursor.isNull(_cursorIndexOfEdrCardNumber)) {
              _tmpEdrCardNumber = null;
            } else {
              _tmpEdrCardNumber = _cursor.getString(_cursorIndexOfEdrCardNumber);
            }
            final boolean _tmpHasPasswordAccount;
            final int _tmp;
            // Boolean columns are read without a null check; a NULL value reads as 0 and so
            // becomes false. For example, a stored 1 gives true and a stored 0 or NULL gives
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfHasPasswordAccount);
            _tmpHasPasswordAccount = _tmp != 0;
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAvatarPermanentUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarPermanentUrl)) {
              _tmpAvatarPermanentUrl = null;
            } else {
              _tmpAvatarPermanentUrl = _cursor.getString(_cursorIndexOfAvatarPermanentUrl);
            }
            final String _tmpAvatarPermanentThumbUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarPermanentThumbUrl)) {
              _tmpAvatarPermanentThumbUrl = null;
            } else {
              _tmpAvatarPermanentThumbUrl = _cursor.getString(_cursorIndexOfAvatarPermanentThumbUrl);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final boolean _tmpEmailVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEmailVerified);
            _tmpEmailVerified = _tmp_1 != 0;
            // Columns are read by position, in the same order the adapters bind them.
            final String _tmpCartId;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberVerified)) {
              _tmpCartId = null;
            } else {
              _tmpCartId = _cursor.getString(_cursorIndexOfPhoneNumberVerified);
            }
            final Integer _tmpCartLineCount;
            if (_cursor.isNull(_cursorIndexOfCartId)) {
              _tmpCartLineCount = null;
            } else {
              _tmpCartLineCount = _cursor.getInt(_cursorIndexOfCartId);
            }
            final boolean _tmpPhoneNumberVerified;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCartLineCount);
            _tmpPhoneNumberVerified = _tmp_2 != 0;
            final boolean _tmpVerified;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp_3 != 0;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            // The sixteen values are passed to the DbUserSession constructor positionally, so this
            // argument order must follow the constructor's parameter order.
            _result = new DbUserSession(_tmpPkId,_tmpEdrCardNumber,_tmpHasPasswordAccount,_tmpFullName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpAvatarPermanentUrl,_tmpAvatarPermanentThumbUrl,_tmpPhoneNumber,_tmpEmailVerified,_tmpCartId,_tmpCartLineCount,_tmpPhoneNumberVerified,_tmpVerified,_tmpUid);
          } else {
            // An empty table yields null, which the coroutine caller receives as its result.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released right after its one use, so this method's query object cannot be
          // run again.
          query.release();
        }
      }
    }, $completion);
  }

  @Override
  public Single<DbUserSession> getSessionFlowable() {
    // Same SQL as getSession, but here the result is delivered as an RxJava Single.
    final String _sql = "SELECT * FROM user_session LIMIT 1";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable each time the Single is subscribed to, so the query object must
    // stay usable across subscriptions. That is why it is released in finalize rather than in the
    // finally block.
    return RxRoom.createSingle(new Callable<DbUserSession>() {
      @Override
      @NonNull
      public DbUserSession call() throws Exception {
        // Unlike the LiveData path, this runs once per subscription and does not watch the table
        // for later changes.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfEdrCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "edr_card_number");
          final int _cursorIndexOfHasPasswordAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "has_password_account");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAvatarPermanentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_permanent_url");
          final int _cursorIndexOfAvatarPermanentThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_permanent_thumb_url");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verified");
          final int _cursorIndexOfPhoneNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number_verified");
          final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cartId");
          final int _cursorIndexOfCartLineCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cartLineCount");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final DbUserSession _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpPkId;
            if (_cursor.isNull(_cursorIndexOfPkId)) {
              _tmpPkId = null;
            } else {
              _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            }
            final String _tmpEdrCardNumber;
            if (_cursor.isNull(_cursorIndexOfEdrCardNumber)) {
              _tmpEdrCardNumber = null;
            } else {
              _tmpEdrCardNumber = _cursor.getString(_cursorIndexOfEdrCardNumber);
            }
            final boolean _tmpHasPasswordAccount;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasPasswordAccount);
            _tmpHasPasswordAccount = _tmp != 0;
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAvatarPermanentUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarPermanentUrl)) {
              _tmpAvatarPermanentUrl = null;
            } else {
              _tmpAvatarPermanentUrl = _cursor.getString(_cursorIndexOfAvatarPermanentUrl);
            }
            final String _tmpAvatarPermanentThumbUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarPermanentThumbUrl)) {
              _tmpAvatarPermanentThumbUrl = null;
            } else {
              _tmpAvatarPermanentThumbUrl = _cursor.getString(_cursorIndexOfAvatarPermanentThumbUrl);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final boolean _tmpEmailVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEmailVerified);
            _tmpEmailVerified = _tmp_1 != 0;
            // Columns are read by position, in the same order the adapters bind them.
            final String _tmpCartId;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberVerified)) {
              _tmpCartId = null;
            } else {
              _tmpCartId = _cursor.getString(_cursorIndexOfPhoneNumberVerified);
            }
            final Integer _tmpCartLineCount;
            if (_cursor.isNull(_cursorIndexOfCartId)) {
              _tmpCartLineCount = null;
            } else {
              _tmpCartLineCount = _cursor.getInt(_cursorIndexOfCartId);
            }
            final boolean _tmpPhoneNumberVerified;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCartLineCount);
            _tmpPhoneNumberVerified = _tmp_2 != 0;
            final boolean _tmpVerified;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp_3 != 0;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _result = new DbUserSession(_tmpPkId,_tmpEdrCardNumber,_tmpHasPasswordAccount,_tmpFullName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpAvatarPermanentUrl,_tmpAvatarPermanentThumbUrl,_tmpPhoneNumber,_tmpEmailVerified,_tmpCartId,_tmpCartLineCount,_tmpPhoneNumberVerified,_tmpVerified,_tmpUid);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty table is turned into an error and subscribers
          // receive EmptyResultSetException through onError.
          if (_result == null) {
            // The message carries getArgCount(), which is always 0 for this placeholder-free
            // query.
            throw new EmptyResultSetException("Query returned empty result set: " + query.getArgCount());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs only when the callable is garbage-collected, returning the query to Room's shared
        // pool only after no further subscription can use it.
        query.release();
      }
    });
  }

  @Override
  public LiveData<DbUserSession> getSessionLiveData() {
    final String _sql = "SELECT * FROM user_session LIMIT 1";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs the callable whenever the user_session table changes while
    // the LiveData is active. false means the reads are not wrapped in a transaction. Observers
    // therefore see each insert, update or delete without polling.
    return __db.getInvalidationTracker().createLiveData(new String[] {"user_session"}, false, new Callable<DbUserSession>() {
      @Override
      @Nullable
      public DbUserSession call() throws Exception {
        // Runs on each invalidation, reusing the same query object, which is why the release is
        // deferred to finalize.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfEdrCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "edr_card_number");
          final int _cursorIndexOfHasPasswordAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "has_password_account");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAvatarPermanentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_permanent_url");
          final int _cursorIndexOfAvatarPermanentThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_permanent_thumb_url");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verified");
          final int _cursorIndexOfPhoneNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number_verified");
          final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cartId");
          final int _cursorIndexOfCartLineCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cartLineCount");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final DbUserSession _result;
          // Same row mapping as in getSession; any change to the column set has to be repeated in
          // all three readers.
          if (_cursor.moveToFirst()) {
            final Long _tmpPkId;
            if (_cursor.isNull(_cursorIndexOfPkId)) {
              _tmpPkId = null;
            } else {
              _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            }
            final String _tmpEdrCardNumber;
            if (_cursor.isNull(_cursorIndexOfEdrCardNumber)) {
              _tmpEdrCardNumber = null;
            } else {
              _tmpEdrCardNumber = _cursor.getString(_cursorIndexOfEdrCardNumber);
            }
            final boolean _tmpHasPasswordAccount;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasPasswordAccount);
            _tmpHasPasswordAccount = _tmp != 0;
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAvatarPermanentUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarPermanentUrl)) {
              _tmpAvatarPermanentUrl = null;
            } else {
              _tmpAvatarPermanentUrl = _cursor.getString(_cursorIndexOfAvatarPermanentUrl);
            }
            final String _tmpAvatarPermanentThumbUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarPermanentThumbUrl)) {
              _tmpAvatarPermanentThumbUrl = null;
            } else {
              _tmpAvatarPermanentThumbUrl = _cursor.getString(_cursorIndexOfAvatarPermanentThumbUrl);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final boolean _tmpEmailVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEmailVerified);
            _tmpEmailVerified = _tmp_1 != 0;
            // Columns are read by position, in the same order the adapters bind them.
            final String _tmpCartId;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberVerified)) {
              _tmpCartId = null;
            } else {
              _tmpCartId = _cursor.getString(_cursorIndexOfPhoneNumberVerified);
            }
            final Integer _tmpCartLineCount;
            if (_cursor.isNull(_cursorIndexOfCartId)) {
              _tmpCartLineCount = null;
            } else {
              _tmpCartLineCount = _cursor.getInt(_cursorIndexOfCartId);
            }
            final boolean _tmpPhoneNumberVerified;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCartLineCount);
            _tmpPhoneNumberVerified = _tmp_2 != 0;
            final boolean _tmpVerified;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp_3 != 0;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _result = new DbUserSession(_tmpPkId,_tmpEdrCardNumber,_tmpHasPasswordAccount,_tmpFullName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpAvatarPermanentUrl,_tmpAvatarPermanentThumbUrl,_tmpPhoneNumber,_tmpEmailVerified,_tmpCartId,_tmpCartLineCount,_tmpPhoneNumberVerified,_tmpVerified,_tmpUid);
          } else {
            // Here null is a valid value, so after deleteAll or deleteAllSync observers receive
            // null rather than an error.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query itself must stay alive for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Deferred release, for the same reason as in getSessionFlowable.
        query.release();
      }
    });
  }

  @Override
  public void upsert(final DbUserSession value) {
    // add runs no transaction of its own, so this wrapper makes the insert atomic and commits it
    // only if add returns normally.
    __db.beginTransaction();
    try {
      // Goes through the OR REPLACE insert, so a session whose pk_id is already stored overwrites
      // that row and the call behaves as an upsert.
      add(value);
      // Without this call, endTransaction would roll the insert back even though no exception
      // occurred.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSync() {
    // Blocking counterpart of deleteAll, for callers outside coroutines. Room throws here if the
    // current thread is inside a suspending transaction, where a blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long insert(final DbUserSession session) {
    // Guards against running a blocking write inside a coroutine transaction, as in deleteAllSync.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row ID of the inserted or replacing row. Because the rule is OR
      // REPLACE, a duplicate key still yields an ID rather than an error.
      final long _result = __insertionAdapterOfDbUserSession.insertAndReturnId(session);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DbUserSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE, returning the number of rows changed, which
      // this method discards. A session whose pk_id is not stored therefore changes nothing, and
      // callers get no signal of that.
      __updateAdapterOfDbUserSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the session row (same statement as insert).
   */
  @Override
  public void add(final DbUserSession obj) {
    // Runs directly on the database with no transaction of its own, so atomicity depends on the
    // caller, as in upsert. The ID that insert returns is not produced here.
    __insertionAdapterOfDbUserSession.insert(obj);
  }

  /**
   * The stored row's pk_id for the session's key, or -1 when no row has it.
   */
  @Override
  public long indexOf(final DbUserSession obj) {
    // The query selects only pk_id, so the cursor has one column and index 0 below refers to it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT pk_id FROM user_session WHERE pk_id = ?", 1);
    // A null key binds NULL, and since pk_id = NULL is never true in SQL, such a session always
    // yields -1.
    if (obj.getPkId() == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, obj.getPkId());
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A stored key of 42 returns 42, so the result equals the argument's own key whenever the
      // row exists. Any value other than -1 therefore means the row is present.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : -1L;
    } finally {
      _cursor.close();
      // The cursor is closed before the query is released, and both happen even when reading the
      // cursor throws.
      _statement.release();
    }
  }
}
