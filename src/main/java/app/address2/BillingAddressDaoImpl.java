/*
 * Persists and reads billing addresses in the billing_address table through Room. The constructor
 * prepares one insertion adapter and three reusable statements on the same RoomDatabase. Each
 * write method acquires its statement, runs it inside its own transaction and then releases it.
 * findAddresses returns a Flowable whose callable re-reads the table after changes and maps each
 * cursor row, column by column, into a BillingAddress. register wraps the inherited behaviour in
 * one outer transaction, so writes made during it commit or roll back together.
 */
package app.address2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.BillingAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Overrides the superclass operations so that each one works against the billing_address table.
 */
public final class BillingAddressDaoImpl extends EmailAddressGateway {
  /**
   * Used by every method for transactions, for preparing statements and for the change tracking
   * that drives the Flowable.
   */
  private final RoomDatabase database;

  /**
   * Binds a BillingAddress's twelve fields into the INSERT and runs it; callers must wrap it in a
   * transaction, as saveAddress does.
   */
  private final EntityInsertionAdapter<BillingAddress> insertAdapter;

  /**
   * Prepared on first acquire and reused after that; each user must hand it back with release in a
   * finally block.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByEmailStatement;

  private final SharedSQLiteStatement clearDobStatement;

  public BillingAddressDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<BillingAddress>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw, which skips
        // setTransactionSuccessful in saveAddress so the enclosing transaction rolls back. The
        // twelve placeholders map to the column list by position, so bind must use indices 1 to 12
        // in the same order.
        return "INSERT OR ABORT INTO `billing_address` (`id`,`first_name`,`last_name`,`email`,`mobile_number`,`company_name`,`address_line_1`,`address_line_2`,`suburb`,`state`,`postcode`,`dob`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BillingAddress entity) {
        // Each getter is null-checked because the bind calls need a value, and a null field is
        // stored as SQL NULL. Id is a Long, so a value such as 42 is unboxed and bound as an
        // integer, while every other column, dob included, is bound as text.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLastName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getMobileNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMobileNumber());
        }
        if (entity.getCompanyName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCompanyName());
        }
        if (entity.getAddressLine1() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAddressLine1());
        }
        if (entity.getAddressLine2() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAddressLine2());
        }
        if (entity.getSuburb() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSuburb());
        }
        if (entity.getState() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getState());
        }
        if (entity.getPostcode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPostcode());
        }
        if (entity.getDob() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDob());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no condition and removes every row; close runs it.
        final String _query = "DELETE from billing_address";
        return _query;
      }
    };
    this.deleteByEmailStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // clearEmail binds the single placeholder; with a null email the condition email = NULL is
        // never true in SQL, so no row is deleted.
        final String _query = "DELETE from billing_address WHERE email = ?";
        return _query;
      }
    };
    this.clearDobStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Sets dob to NULL on every row and leaves the other columns as they are; open runs it.
        final String _query = "UPDATE `billing_address` SET `dob` = null";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps directly to a Long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void open() {
    // Room's guard against running this blocking write from inside a suspending transaction
    // context.
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // no other caller gets it while it is still in use.
    final SupportSQLiteStatement clearDobStatementStmt = this.clearDobStatement.acquire();
    this.database.beginTransaction();
    try {
      // The count of changed rows is discarded; an empty table just changes zero rows.
      clearDobStatementStmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful and otherwise rolls back; it sits in
      // finally so an exception never leaves the transaction open.
      this.database.endTransaction();
      this.clearDobStatement.release(clearDobStatementStmt);
    }
  }

  @Override
  public void close() {
    this.database.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction, release order as open, but deletes all rows instead
    // of clearing one column.
    final SupportSQLiteStatement deleteAllStatementStmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      deleteAllStatementStmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(deleteAllStatementStmt);
    }
  }

  @Override
  public void clearEmail(final String email) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement deleteByEmailStatementStmt = this.deleteByEmailStatement.acquire();
    // Null and non-null emails need different bind calls; binding only sets the parameter, so it
    // can happen before the transaction begins.
    if (email == null) {
      deleteByEmailStatementStmt.bindNull(1);
    } else {
      deleteByEmailStatementStmt.bindString(1, email);
    }
    this.database.beginTransaction();
    try {
      // Deletes every row whose email matches exactly, so if two rows share one email, both are
      // removed.
      deleteByEmailStatementStmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByEmailStatement.release(deleteByEmailStatementStmt);
    }
  }

  // Runs the inherited logic inside a single transaction.
  @Override
  public void register(final String email, final BillingAddress address) {
    // Writes that open their own transaction while super.register runs, such as saveAddress or
    // clearEmail, nest inside this one; if any inner transaction ends without being marked
    // successful, the whole outer transaction rolls back.
    this.database.beginTransaction();
    try {
      super.register(email, address);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Flowable<List<BillingAddress>> findAddresses(final String email) {
    // LIMIT 1 means the emitted list holds at most one element; no match, or a null email bound as
    // NULL, gives an empty list.
    final String _sql = "SELECT * from billing_address WHERE email = ? LIMIT 1";
    // Takes a pooled query with one argument slot; it is bound once here and reused on every
    // re-run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // The table array tells Room to re-run call and emit a new list whenever billing_address is
    // invalidated by a write; false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(database, false, new String[] {"billing_address"}, new Callable<List<BillingAddress>>() {
      @Override
      public List<BillingAddress> call() throws Exception {
        // The cursor is closed in finally, so it is released even if the mapping throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Each column index is looked up by name once per run rather than once per row, so the
          // mapping does not depend on the column order that SELECT * returns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "last_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndex(_cursor, "mobile_number");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "company_name");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndex(_cursor, "address_line_1");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndex(_cursor, "address_line_2");
          final int _cursorIndexOfSuburb = CursorUtil.getColumnIndex(_cursor, "suburb");
          final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndex(_cursor, "postcode");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndex(_cursor, "dob");
          // Sizes the list to the row count, which is at most one here.
          final List<BillingAddress> _result = new ArrayList<BillingAddress>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BillingAddress _item;
            final Long _tmpId;
            // Each column is checked with isNull first, so a NULL id stays null instead of turning
            // into 0 through getLong.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final String _tmpMobileNumber;
            if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
              _tmpMobileNumber = null;
            } else {
              _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpAddressLine1;
            if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
              _tmpAddressLine1 = null;
            } else {
              _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
            }
            final String _tmpAddressLine2;
            if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
              _tmpAddressLine2 = null;
            } else {
              _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
            }
            final String _tmpSuburb;
            if (_cursor.isNull(_cursorIndexOfSuburb)) {
              _tmpSuburb = null;
            } else {
              _tmpSuburb = _cursor.getString(_cursorIndexOfSuburb);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpPostcode;
            if (_cursor.isNull(_cursorIndexOfPostcode)) {
              _tmpPostcode = null;
            } else {
              _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            }
            final String _tmpDob;
            if (_cursor.isNull(_cursorIndexOfDob)) {
              _tmpDob = null;
            } else {
              _tmpDob = _cursor.getString(_cursorIndexOfDob);
            }
            // The arguments follow the same field order as the insert's column list.
            _item = new BillingAddress(_tmpId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpMobileNumber,_tmpCompanyName,_tmpAddressLine1,_tmpAddressLine2,_tmpSuburb,_tmpState,_tmpPostcode,_tmpDob);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only once the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void saveAddress(final BillingAddress address) {
    this.database.assertNotSuspendingTransaction();
    // Runs the single insert in its own transaction; if the adapter throws, nothing is committed
    // and the exception reaches the caller.
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(address);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
