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

import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.MySSLError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class SslErrorDao_Impl implements SslErrorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MySSLError> __insertionAdapterOfMySSLError;

  private final EntityDeletionOrUpdateAdapter<MySSLError> __deletionAdapterOfMySSLError;

  public SslErrorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMySSLError = new EntityInsertionAdapter<MySSLError>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MySSLError` (`id`,`isAgree`,`url`,`errorCode`,`timeStamp`,`cnameBy`,`dNameBy`,`oNameBy`,`uNameBy`,`cNameTo`,`dNameTo`,`oNameTo`,`uNameTo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MySSLError value) {
        stmt.bindLong(1, value.getId());
        final int _tmp = value.isAgree() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getErrorCode());
        }
        stmt.bindLong(5, value.getTimeStamp());
        if (value.getCnameBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCnameBy());
        }
        if (value.getDNameBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDNameBy());
        }
        if (value.getONameBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getONameBy());
        }
        if (value.getUNameBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUNameBy());
        }
        if (value.getCNameTo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCNameTo());
        }
        if (value.getDNameTo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDNameTo());
        }
        if (value.getONameTo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getONameTo());
        }
        if (value.getUNameTo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUNameTo());
        }
      }
    };
    this.__deletionAdapterOfMySSLError = new EntityDeletionOrUpdateAdapter<MySSLError>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MySSLError` WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MySSLError value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object delete(final MySSLError mySSLError, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMySSLError.handle(mySSLError);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveError(final MySSLError mySSLError, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMySSLError.insert(mySSLError);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getErrorBy(final String url, Continuation<? super MySSLError> continuation) {
    final String _sql = "select * from MySSLError where url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MySSLError>() {
      @Override
      public MySSLError call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsAgree = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgree");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfCnameBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cnameBy");
          final int _cursorIndexOfDNameBy = CursorUtil.getColumnIndexOrThrow(_cursor, "dNameBy");
          final int _cursorIndexOfONameBy = CursorUtil.getColumnIndexOrThrow(_cursor, "oNameBy");
          final int _cursorIndexOfUNameBy = CursorUtil.getColumnIndexOrThrow(_cursor, "uNameBy");
          final int _cursorIndexOfCNameTo = CursorUtil.getColumnIndexOrThrow(_cursor, "cNameTo");
          final int _cursorIndexOfDNameTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dNameTo");
          final int _cursorIndexOfONameTo = CursorUtil.getColumnIndexOrThrow(_cursor, "oNameTo");
          final int _cursorIndexOfUNameTo = CursorUtil.getColumnIndexOrThrow(_cursor, "uNameTo");
          final MySSLError _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsAgree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAgree);
            _tmpIsAgree = _tmp != 0;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final Integer _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpCnameBy;
            if (_cursor.isNull(_cursorIndexOfCnameBy)) {
              _tmpCnameBy = null;
            } else {
              _tmpCnameBy = _cursor.getString(_cursorIndexOfCnameBy);
            }
            final String _tmpDNameBy;
            if (_cursor.isNull(_cursorIndexOfDNameBy)) {
              _tmpDNameBy = null;
            } else {
              _tmpDNameBy = _cursor.getString(_cursorIndexOfDNameBy);
            }
            final String _tmpONameBy;
            if (_cursor.isNull(_cursorIndexOfONameBy)) {
              _tmpONameBy = null;
            } else {
              _tmpONameBy = _cursor.getString(_cursorIndexOfONameBy);
            }
            final String _tmpUNameBy;
            if (_cursor.isNull(_cursorIndexOfUNameBy)) {
              _tmpUNameBy = null;
            } else {
              _tmpUNameBy = _cursor.getString(_cursorIndexOfUNameBy);
            }
            final String _tmpCNameTo;
            if (_cursor.isNull(_cursorIndexOfCNameTo)) {
              _tmpCNameTo = null;
            } else {
              _tmpCNameTo = _cursor.getString(_cursorIndexOfCNameTo);
            }
            final String _tmpDNameTo;
            if (_cursor.isNull(_cursorIndexOfDNameTo)) {
              _tmpDNameTo = null;
            } else {
              _tmpDNameTo = _cursor.getString(_cursorIndexOfDNameTo);
            }
            final String _tmpONameTo;
            if (_cursor.isNull(_cursorIndexOfONameTo)) {
              _tmpONameTo = null;
            } else {
              _tmpONameTo = _cursor.getString(_cursorIndexOfONameTo);
            }
            final String _tmpUNameTo;
            if (_cursor.isNull(_cursorIndexOfUNameTo)) {
              _tmpUNameTo = null;
            } else {
              _tmpUNameTo = _cursor.getString(_cursorIndexOfUNameTo);
            }
            _result = new MySSLError(_tmpId,_tmpIsAgree,_tmpUrl,_tmpErrorCode,_tmpTimeStamp,_tmpCnameBy,_tmpDNameBy,_tmpONameBy,_tmpUNameBy,_tmpCNameTo,_tmpDNameTo,_tmpONameTo,_tmpUNameTo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<MySSLError>> continuation) {
    final String _sql = "select * from MySSLError";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MySSLError>>() {
      @Override
      public List<MySSLError> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsAgree = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgree");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfCnameBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cnameBy");
          final int _cursorIndexOfDNameBy = CursorUtil.getColumnIndexOrThrow(_cursor, "dNameBy");
          final int _cursorIndexOfONameBy = CursorUtil.getColumnIndexOrThrow(_cursor, "oNameBy");
          final int _cursorIndexOfUNameBy = CursorUtil.getColumnIndexOrThrow(_cursor, "uNameBy");
          final int _cursorIndexOfCNameTo = CursorUtil.getColumnIndexOrThrow(_cursor, "cNameTo");
          final int _cursorIndexOfDNameTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dNameTo");
          final int _cursorIndexOfONameTo = CursorUtil.getColumnIndexOrThrow(_cursor, "oNameTo");
          final int _cursorIndexOfUNameTo = CursorUtil.getColumnIndexOrThrow(_cursor, "uNameTo");
          final List<MySSLError> _result = new ArrayList<MySSLError>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MySSLError _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsAgree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAgree);
            _tmpIsAgree = _tmp != 0;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final Integer _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpCnameBy;
            if (_cursor.isNull(_cursorIndexOfCnameBy)) {
              _tmpCnameBy = null;
            } else {
              _tmpCnameBy = _cursor.getString(_cursorIndexOfCnameBy);
            }
            final String _tmpDNameBy;
            if (_cursor.isNull(_cursorIndexOfDNameBy)) {
              _tmpDNameBy = null;
            } else {
              _tmpDNameBy = _cursor.getString(_cursorIndexOfDNameBy);
            }
            final String _tmpONameBy;
            if (_cursor.isNull(_cursorIndexOfONameBy)) {
              _tmpONameBy = null;
            } else {
              _tmpONameBy = _cursor.getString(_cursorIndexOfONameBy);
            }
            final String _tmpUNameBy;
            if (_cursor.isNull(_cursorIndexOfUNameBy)) {
              _tmpUNameBy = null;
            } else {
              _tmpUNameBy = _cursor.getString(_cursorIndexOfUNameBy);
            }
            final String _tmpCNameTo;
            if (_cursor.isNull(_cursorIndexOfCNameTo)) {
              _tmpCNameTo = null;
            } else {
              _tmpCNameTo = _cursor.getString(_cursorIndexOfCNameTo);
            }
            final String _tmpDNameTo;
            if (_cursor.isNull(_cursorIndexOfDNameTo)) {
              _tmpDNameTo = null;
            } else {
              _tmpDNameTo = _cursor.getString(_cursorIndexOfDNameTo);
            }
            final String _tmpONameTo;
            if (_cursor.isNull(_cursorIndexOfONameTo)) {
              _tmpONameTo = null;
            } else {
              _tmpONameTo = _cursor.getString(_cursorIndexOfONameTo);
            }
            final String _tmpUNameTo;
            if (_cursor.isNull(_cursorIndexOfUNameTo)) {
              _tmpUNameTo = null;
            } else {
              _tmpUNameTo = _cursor.getString(_cursorIndexOfUNameTo);
            }
            _item = new MySSLError(_tmpId,_tmpIsAgree,_tmpUrl,_tmpErrorCode,_tmpTimeStamp,_tmpCnameBy,_tmpDNameBy,_tmpONameBy,_tmpUNameBy,_tmpCNameTo,_tmpDNameTo,_tmpONameTo,_tmpUNameTo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
