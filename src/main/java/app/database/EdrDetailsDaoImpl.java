/*
 * Stores and reads rows of the edr_details table through Room's SQLite database: render inserts
 * one entity, prepare deletes every row, and detailsStream emits the first row as a Flow. The
 * insert and delete statements are built once in the constructor and reused on each call. Every
 * write runs inside its own transaction that commits only when no exception escapes. The stream
 * re-runs its query whenever Room reports edr_details as changed, mapping columns back into an
 * EdrDetails by name.
 */
package app.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.EdrDetails;

import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EdrDetailsDaoImpl extends DetailsPresenter {
  private final RoomDatabase database;

  /**
   * Compiles the insert once and binds each entity's fields to its eight placeholders on every
   * insert.
   */
  private final EntityInsertionAdapter<EdrDetails> insertionAdapter;

  /**
   * Pooled DELETE statement; acquire and release must pair so the compiled statement can be
   * reused.
   */
  private final SharedSQLiteStatement deleteAdapter;

  public EdrDetailsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<EdrDetails>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing the row; nullif turns an id of 0 into NULL.
        return "INSERT OR ABORT INTO `edr_details` (`id`,`linked`,`card_number`,`points`,`dollars`,`redemption_type`,`points_to_next_reward_txt`,`reward_choice_txt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EdrDetails entity) {
        statement.bindLong(1, entity.getId());
        // SQLite has no boolean type, so linked is stored as 1 for true and 0 for false.
        final int _tmp = entity.getLinked() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // Each nullable field binds SQL NULL when absent, since binding a null String or unboxing
        // a null Long or Double would throw.
        if (entity.getCardNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardNumber());
        }
        if (entity.getPoints() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getPoints());
        }
        if (entity.getDollars() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getDollars());
        }
        if (entity.getRedemptionType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRedemptionType());
        }
        if (entity.getPointsToNextRewardTxt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPointsToNextRewardTxt());
        }
        if (entity.getRewardChoiceTxt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRewardChoiceTxt());
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM edr_details";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps to a primitive, boxed number or
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void prepare() {
    // Room throws here if the call happens inside a suspending transaction, where a blocking
    // transaction could stall.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    database.beginTransaction();
    try {
      // Removes all rows at once; the affected row count is not used.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Release runs in finally so the shared statement goes back to the pool even when the delete
      // throws.
      deleteAdapter.release(_stmt);
    }
  }

  @Override
  public void show(EdrDetails details) {
    // Whatever writes the inherited show makes are committed together, or rolled back as a unit if
    // it throws before setTransactionSuccessful.
    database.beginTransaction();
    try {
      super.show(details);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flow<EdrDetails> detailsStream() {
    // LIMIT 1 means at most one entity is emitted per run; an empty table yields null.
    final String _sql = "SELECT * FROM edr_details LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction; listing edr_details makes the flow re-run call
    // each time that table is invalidated.
    return CoroutinesRoom.createFlow(database, false, new String[] {"edr_details"}, new Callable<EdrDetails>(
        ) {
      @Override
      public EdrDetails call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved by column name, so column order in the table does not matter, but
          // a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLinked = CursorUtil.getColumnIndexOrThrow(_cursor, "linked");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfDollars = CursorUtil.getColumnIndexOrThrow(_cursor, "dollars");
          final int _cursorIndexOfRedemptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "redemption_type");
          final int _cursorIndexOfPointsToNextRewardTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "points_to_next_reward_txt");
          final int _cursorIndexOfRewardChoiceTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_choice_txt");
          final EdrDetails _result;
          // moveToFirst returns false on an empty result, which is the only path that produces a
          // null emission.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpLinked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLinked);
            // Any nonzero stored value reads back as true, mirroring the 1/0 written on insert.
            _tmpLinked = _tmp != 0;
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final Long _tmpPoints;
            // isNull is checked first because getLong would return 0 for NULL, losing the
            // difference between no points and zero points.
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmpPoints = null;
            } else {
              _tmpPoints = _cursor.getLong(_cursorIndexOfPoints);
            }
            final Double _tmpDollars;
            if (_cursor.isNull(_cursorIndexOfDollars)) {
              _tmpDollars = null;
            } else {
              _tmpDollars = _cursor.getDouble(_cursorIndexOfDollars);
            }
            final String _tmpRedemptionType;
            if (_cursor.isNull(_cursorIndexOfRedemptionType)) {
              _tmpRedemptionType = null;
            } else {
              _tmpRedemptionType = _cursor.getString(_cursorIndexOfRedemptionType);
            }
            final String _tmpPointsToNextRewardTxt;
            if (_cursor.isNull(_cursorIndexOfPointsToNextRewardTxt)) {
              _tmpPointsToNextRewardTxt = null;
            } else {
              _tmpPointsToNextRewardTxt = _cursor.getString(_cursorIndexOfPointsToNextRewardTxt);
            }
            final String _tmpRewardChoiceTxt;
            if (_cursor.isNull(_cursorIndexOfRewardChoiceTxt)) {
              _tmpRewardChoiceTxt = null;
            } else {
              _tmpRewardChoiceTxt = _cursor.getString(_cursorIndexOfRewardChoiceTxt);
            }
            _result = new EdrDetails(_tmpId,_tmpLinked,_tmpCardNumber,_tmpPoints,_tmpDollars,_tmpRedemptionType,_tmpPointsToNextRewardTxt,_tmpRewardChoiceTxt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected, since the flow
        // may re-run it many times.
        _statement.release();
      }
    });
  }

  @Override
  public void render(EdrDetails details) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single insert still gets a transaction so a failure leaves no partial write.
      insertionAdapter.insert(details);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
