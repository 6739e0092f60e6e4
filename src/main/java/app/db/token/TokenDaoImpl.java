/*
 * Persists and reads login token rows in the `token` table through Room. The constructor builds an
 * insertion adapter, a delete adapter and an update adapter keyed by id, and a shared delete-all
 * statement, all against one RoomDatabase. Each write method wraps its adapter or statement in
 * beginTransaction, setTransactionSuccessful and endTransaction, so the change commits only if no
 * exception escapes first. Both reads run the same single-row SELECT and map columns by name into
 * a DbToken: the suspend form yields null on an empty table and the RxJava Single form fails
 * instead.
 */
package app.db.token;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import app.session2.DbToken;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import io.reactivex.Single;

public final class TokenDaoImpl extends CartDao {
  /**
   * Database that every adapter, statement and query below is created against, and whose
   * transactions every method opens and ends.
   */
  private final RoomDatabase __db;

  /**
   * Writes all six columns; OR REPLACE means a row whose key conflicts with the new one is
   * replaced rather than failing the insert.
   */
  private final EntityInsertionAdapter<DbToken> __insertAdapterOfDbToken;

  private final EntityDeletionOrUpdateAdapter<DbToken> __deleteAdapterOfDbToken;

  private final EntityDeletionOrUpdateAdapter<DbToken> __updateAdapterOfDbToken;

  /**
   * Reusable statement that callers must acquire and then release after use, so Room can hand it
   * out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTokens;

  public TokenDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDbToken = new EntityInsertionAdapter<DbToken>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `token` (`id`,`token`,`refresh`,`token_type`,`expires_in`,`login_type`) VALUES (?,?,?,?,?,?)";
      }

      // Binds placeholders 1 to 6 in the column order of the INSERT text; each null getter result
      // becomes bindNull, so a missing value is stored as SQL NULL. The id goes through bindLong
      // and the rest as strings, so expires_in is stored as text.
      @Override
      public void bind(SupportSQLiteStatement statement, DbToken entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getToken());
        }
        if (entity.getRefresh() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRefresh());
        }
        if (entity.getTokenType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTokenType());
        }
        if (entity.getExpiresIn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExpiresIn());
        }
        if (entity.getLoginType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLoginType());
        }
      }
    };
    this.__deleteAdapterOfDbToken = new EntityDeletionOrUpdateAdapter<DbToken>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `token` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbToken entity) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such an entity deletes no
        // row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfDbToken = new EntityDeletionOrUpdateAdapter<DbToken>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `token` SET `id` = ?,`token` = ?,`refresh` = ?,`token_type` = ?,`expires_in` = ?,`login_type` = ? WHERE `id` = ?";
      }

      // The id is bound twice: placeholder 1 sets the column and placeholder 7 picks the row, so
      // an entity with id 5 updates row 5 and writes 5 back unchanged. A null id matches no row,
      // and OR ABORT makes a constraint conflict fail this statement.
      @Override
      public void bind(SupportSQLiteStatement statement, DbToken entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getToken());
        }
        if (entity.getRefresh() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRefresh());
        }
        if (entity.getTokenType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTokenType());
        }
        if (entity.getExpiresIn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExpiresIn());
        }
        if (entity.getLoginType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLoginType());
        }
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
      }
    };
    // Takes no arguments, so nothing is bound before it runs.
    this.__preparedStmtOfClearTokens = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM token";
        return query;
      }
    };
  }

  /**
   * The Continuation parameter and Object return are the Java shape of a Kotlin suspend function.
   * CoroutinesRoom.execute runs the callable with its in-transaction flag set to true, and the
   * explicit transaction inside commits only when insert returns normally.
   */
  @Override
  public Object insertToken(final DbToken token, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfDbToken.insert(token);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insertTokenAndGetId(final DbToken token) {
    // Room's guard that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row id SQLite reports for the inserted or replacing row.
      final long _result = __insertAdapterOfDbToken.insertAndReturnId(token);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateToken(final DbToken token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is not read, so updating an id that is absent completes without
      // error.
      __updateAdapterOfDbToken.handle(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTokens() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally after endTransaction, so the
    // statement returns to Room even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTokens.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTokens.release(_stmt);
    }
  }

  @Override
  public Object getToken(final Continuation<? super DbToken> arg0) {
    // Reads at most one row, so if several rows exist only one of them is returned.
    final String _sql = "SELECT * FROM token LIMIT 1";
    // Zero bind arguments; the statement is released in the finally below after its single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DbToken>() {
      @Override
      public DbToken call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because SELECT * fixes no column order; a missing column
          // throws instead of a wrong field being read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
          final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "login_type");
          final DbToken _result;
          // An empty table makes moveToFirst return false, so the suspend call resumes with null.
          if (_cursor.moveToFirst()) {
            final Long _tmpTokenId;
            // isNull is checked first so a NULL column becomes a null field rather than whatever
            // getLong or getString return for NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpTokenId = null;
            } else {
              _tmpTokenId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefresh)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefresh);
            }
            final String _tmpTokenType;
            if (_cursor.isNull(_cursorIndexOfTokenType)) {
              _tmpTokenType = null;
            } else {
              _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
            }
            final String _tmpExpiresIn;
            if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
              _tmpExpiresIn = null;
            } else {
              _tmpExpiresIn = _cursor.getString(_cursorIndexOfExpiresIn);
            }
            final String _tmpLoginType;
            if (_cursor.isNull(_cursorIndexOfLoginType)) {
              _tmpLoginType = null;
            } else {
              _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            }
            _result = new DbToken(_tmpTokenId,_tmpAccessToken,_tmpRefreshToken,_tmpTokenType,_tmpExpiresIn,_tmpLoginType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement both happen even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * An RxJava Single cannot emit null, so an empty table is reported as an error here rather than
   * as a null result.
   */
  @Override
  public Single<DbToken> observeToken() {
    final String _sql = "SELECT * FROM token LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<DbToken>() {
      @Override
      public DbToken call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
          final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "login_type");
          final DbToken _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpTokenId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpTokenId = null;
            } else {
              _tmpTokenId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefresh)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefresh);
            }
            final String _tmpTokenType;
            if (_cursor.isNull(_cursorIndexOfTokenType)) {
              _tmpTokenType = null;
            } else {
              _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
            }
            final String _tmpExpiresIn;
            if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
              _tmpExpiresIn = null;
            } else {
              _tmpExpiresIn = _cursor.getString(_cursorIndexOfExpiresIn);
            }
            final String _tmpLoginType;
            if (_cursor.isNull(_cursorIndexOfLoginType)) {
              _tmpLoginType = null;
            } else {
              _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            }
            _result = new DbToken(_tmpTokenId,_tmpAccessToken,_tmpRefreshToken,_tmpTokenType,_tmpExpiresIn,_tmpLoginType);
          } else {
            _result = null;
          }
          // Ends the Single with EmptyResultSetException, and its message carries the SQL that
          // found no row.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired, so the same callable can
          // run again for another subscription.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is finalized by the garbage
      // collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps directly to a Long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
