/*
 * Stores, deletes and lists SpeedTestSavePoint rows in SQLite through Room, and each operation
 * returns its result through a Kotlin coroutine Continuation. The constructor builds two statement
 * adapters on the shared database. One writes all six columns with INSERT OR REPLACE, and the
 * other deletes rows by timeStamp alone. saveResult and removeItem run their adapter inside an
 * explicit transaction. getAll maps a cursor into a new list and releases both the cursor and the
 * query when it is done.
 */
package com.gmail.kamdroid3.routerAdmin19216811.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestSavePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class SpeedTestResultsDao_Impl implements SpeedTestResultsDao {
  /**
   * Shared by both adapters and all three methods, so every transaction and query in this class
   * runs against this one database.
   */
  private final RoomDatabase __db;

  /**
   * With INSERT OR REPLACE, a row that clashes with an existing unique key overwrites the stored
   * row instead of failing the insert.
   */
  private final EntityInsertionAdapter<SpeedTestSavePoint> __insertionAdapterOfSpeedTestSavePoint;

  private final EntityDeletionOrUpdateAdapter<SpeedTestSavePoint> __deletionAdapterOfSpeedTestSavePoint;

  public SpeedTestResultsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpeedTestSavePoint = new EntityInsertionAdapter<SpeedTestSavePoint>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders are numbered from 1 in this column order, and bind below must fill
        // them in the same order.
        return "INSERT OR REPLACE INTO `SpeedTestSavePoint` (`testLengthAsInt`,`testDuration`,`bandwidth`,`downloadSpeed`,`networkName`,`timeStamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeedTestSavePoint value) {
        // The first and sixth slots are bound straight with bindLong and have no null branch,
        // unlike the four text columns.
        stmt.bindLong(1, value.getTestLengthAsInt());
        // Each text field is checked first, so a null value is stored as SQL NULL and is never
        // passed to bindString.
        if (value.getTestDuration() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTestDuration());
        }
        if (value.getBandwidth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBandwidth());
        }
        if (value.getDownloadSpeed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadSpeed());
        }
        if (value.getNetworkName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNetworkName());
        }
        stmt.bindLong(6, value.getTimeStamp());
      }
    };
    // Rows match on timeStamp only, so the other fields of the passed object are ignored. For
    // example, if two stored points share timeStamp 1000, removing either one deletes both.
    this.__deletionAdapterOfSpeedTestSavePoint = new EntityDeletionOrUpdateAdapter<SpeedTestSavePoint>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SpeedTestSavePoint` WHERE `timeStamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeedTestSavePoint value) {
        stmt.bindLong(1, value.getTimeStamp());
      }
    };
  }

  /**
   * An empty list, because every column maps directly to an int, long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveResult(final SpeedTestSavePoint[] savePoint,
      Continuation<? super Unit> continuation) {
    // The true flag runs the callable as transactional work, and the begin and end calls below
    // form the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All elements are written with the same statement, and an empty array writes nothing.
          __insertionAdapterOfSpeedTestSavePoint.insert(savePoint);
          // This line is reached only if every insert succeeded. If the third of three points
          // fails, endTransaction rolls back all three.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeItem(final SpeedTestSavePoint savePoint,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes rows by the point's timeStamp. A point with no stored match changes nothing.
          __deletionAdapterOfSpeedTestSavePoint.handle(savePoint);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<SpeedTestSavePoint>> continuation) {
    final String _sql = "select * from SpeedTestSavePoint";
    // The query has no arguments, so zero bind slots are acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SpeedTestSavePoint>>() {
      @Override
      public List<SpeedTestSavePoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once by name, so the column order of select * does not matter. A
          // missing column throws before any row is read.
          final int _cursorIndexOfTestLengthAsInt = CursorUtil.getColumnIndexOrThrow(_cursor, "testLengthAsInt");
          final int _cursorIndexOfTestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "testDuration");
          final int _cursorIndexOfBandwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "bandwidth");
          final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
          final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "networkName");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          // Sized to the row count, so an empty table gives an empty list, never null.
          final List<SpeedTestSavePoint> _result = new ArrayList<SpeedTestSavePoint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpeedTestSavePoint _item;
            final int _tmpTestLengthAsInt;
            _tmpTestLengthAsInt = _cursor.getInt(_cursorIndexOfTestLengthAsInt);
            final String _tmpTestDuration;
            // The null check before getString maps SQL NULL to a Java null instead of reading the
            // cell as text.
            if (_cursor.isNull(_cursorIndexOfTestDuration)) {
              _tmpTestDuration = null;
            } else {
              _tmpTestDuration = _cursor.getString(_cursorIndexOfTestDuration);
            }
            final String _tmpBandwidth;
            if (_cursor.isNull(_cursorIndexOfBandwidth)) {
              _tmpBandwidth = null;
            } else {
              _tmpBandwidth = _cursor.getString(_cursorIndexOfBandwidth);
            }
            final String _tmpDownloadSpeed;
            if (_cursor.isNull(_cursorIndexOfDownloadSpeed)) {
              _tmpDownloadSpeed = null;
            } else {
              _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
            }
            final String _tmpNetworkName;
            if (_cursor.isNull(_cursorIndexOfNetworkName)) {
              _tmpNetworkName = null;
            } else {
              _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item = new SpeedTestSavePoint(_tmpTestLengthAsInt,_tmpTestDuration,_tmpBandwidth,_tmpDownloadSpeed,_tmpNetworkName,_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both steps run even if mapping a row throws. release hands the query back to Room's
          // pool, so _statement must not be touched afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
