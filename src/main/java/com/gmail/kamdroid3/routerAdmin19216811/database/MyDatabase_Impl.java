/*
 * Backs the abstract database class with SQLite through Room: it hands out one shared instance of
 * each of the eight DAOs, builds the open helper that creates, drops and checks eight tables at
 * schema version 9, and can empty every table at once. Room calls createOpenHelper with its
 * configuration. The delegate's callbacks then run as the file is created, migrated or opened.
 * onOpen stores the opened database in mDatabase and starts the invalidation tracker, which
 * watches the same eight table names used in the SQL. Every DAO getter passes this database to the
 * DAO it builds, so all DAOs share its helper, transactions and tracker.
 */
package com.gmail.kamdroid3.routerAdmin19216811.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked warnings are muted because the callback lists, the foreign-key and index sets, and the
 * migration and converter collections below use raw List, Set, Map and HashSet types.
 */
@SuppressWarnings("unchecked")
public final class MyDatabase_Impl extends MyDatabase {
  /**
   * Each DAO field starts as null and is filled at most once by its getter; volatile makes a fully
   * built instance written under the lock visible to threads that read the field on the lock-free
   * fast path.
   */
  private volatile LogEntityDao logEntityDao;

  private volatile SslErrorDao sslErrorDao;

  private volatile SavedCredentialsDao savedCredentialsDao;

  /**
   * Despite its name, this field holds the SpeedTestResultsDao that getSpeedTestResultsDao
   * returns.
   */
  private volatile SpeedTestResultsDao speedTestSavePointDao;

  private volatile GateWayDao gateWayDao;

  private volatile BssidVendorDao bssidVendorDao;

  private volatile WiFiScanResultDao wiFiScanResultDao;

  private volatile SingleSpeedTestValuesDao singleSpeedTestValuesDao;

  @Override
  public LogEntityDao getLogEntityDao() {
    // Lock-free fast path: once the DAO exists, callers skip the monitor entirely.
    if (logEntityDao != null) {
      return logEntityDao;
    } else {
      // All eight getters lock the same monitor, this database, so first-time creation of
      // different DAOs is serialized too, which is harmless because construction only stores a
      // reference.
      synchronized(this) {
        // Second check under the lock: if two threads both saw null above, only the first builds
        // the DAO and the second returns that same instance.
        if(logEntityDao == null) {
          logEntityDao = new LogEntityDao_Impl(this);
        }
        return logEntityDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getLogEntityDao, for the SSL error DAO.
   */
  @Override
  public SslErrorDao getSslErrorDao() {
    if (sslErrorDao != null) {
      return sslErrorDao;
    } else {
      synchronized(this) {
        if(sslErrorDao == null) {
          sslErrorDao = new SslErrorDao_Impl(this);
        }
        return sslErrorDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for saved credentials.
   */
  @Override
  public SavedCredentialsDao getSavedCredentialsDao() {
    if (savedCredentialsDao != null) {
      return savedCredentialsDao;
    } else {
      synchronized(this) {
        if(savedCredentialsDao == null) {
          savedCredentialsDao = new SavedCredentialsDao_Impl(this);
        }
        return savedCredentialsDao;
      }
    }
  }

  /**
   * Same lazy pattern, stored in the speedTestSavePointDao field.
   */
  @Override
  public SpeedTestResultsDao getSpeedTestResultsDao() {
    if (speedTestSavePointDao != null) {
      return speedTestSavePointDao;
    } else {
      synchronized(this) {
        if(speedTestSavePointDao == null) {
          speedTestSavePointDao = new SpeedTestResultsDao_Impl(this);
        }
        return speedTestSavePointDao;
      }
    }
  }

  /**
   * The getter name differs from the field gateWayDao, but it uses the same lazy single-instance
   * pattern.
   */
  @Override
  public GateWayDao getGatewaysDao() {
    if (gateWayDao != null) {
      return gateWayDao;
    } else {
      synchronized(this) {
        if(gateWayDao == null) {
          gateWayDao = new GateWayDao_Impl(this);
        }
        return gateWayDao;
      }
    }
  }

  /**
   * Same lazy pattern, for BSSID vendor lookups.
   */
  @Override
  public BssidVendorDao getBssidVendorDao() {
    if (bssidVendorDao != null) {
      return bssidVendorDao;
    } else {
      synchronized(this) {
        if(bssidVendorDao == null) {
          bssidVendorDao = new BssidVendorDao_Impl(this);
        }
        return bssidVendorDao;
      }
    }
  }

  /**
   * Same lazy pattern, for Wi-Fi scan results.
   */
  @Override
  public WiFiScanResultDao getWiFiScanResultDao() {
    if (wiFiScanResultDao != null) {
      return wiFiScanResultDao;
    } else {
      synchronized(this) {
        if(wiFiScanResultDao == null) {
          wiFiScanResultDao = new WiFiScanResultDao_Impl(this);
        }
        return wiFiScanResultDao;
      }
    }
  }

  /**
   * Same lazy pattern, for single speed test values.
   */
  @Override
  public SingleSpeedTestValuesDao getSingleSpeedTestValuesDao() {
    if (singleSpeedTestValuesDao != null) {
      return singleSpeedTestValuesDao;
    } else {
      synchronized(this) {
        if(singleSpeedTestValuesDao == null) {
          singleSpeedTestValuesDao = new SingleSpeedTestValuesDao_Impl(this);
        }
        return singleSpeedTestValuesDao;
      }
    }
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table is mapped to a shadow table and no view depends on tables, so
    // the tracker only watches the plain tables listed below.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names in createAllTables exactly; a table missing here
    // would not trigger observers when its rows change.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "MySSLError","GateWay","SpeedTestSavePoint","LogEntity","BSSIDVendor","MyWiFiScanResult","SingleSpeedTestValues","SavedCredentials");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 9 is the schema version. RoomOpenHelper compares it with the file's stored version to
    // choose between creating, migrating or simply opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // The key of this table is url, not id, so two rows may share an id but never a url;
        // errorCode and the eight name columns are the only nullable ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MySSLError` (`id` INTEGER NOT NULL, `isAgree` INTEGER NOT NULL, `url` TEXT NOT NULL, `errorCode` INTEGER, `timeStamp` INTEGER NOT NULL, `cnameBy` TEXT, `dNameBy` TEXT, `oNameBy` TEXT, `uNameBy` TEXT, `cNameTo` TEXT, `dNameTo` TEXT, `oNameTo` TEXT, `uNameTo` TEXT, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GateWay` (`url` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // Keyed by timeStamp alone, so two save points with the same timestamp value conflict with
        // each other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SpeedTestSavePoint` (`testLengthAsInt` INTEGER NOT NULL, `testDuration` TEXT NOT NULL, `bandwidth` TEXT NOT NULL, `downloadSpeed` TEXT NOT NULL, `networkName` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`timeStamp`))");
        // LogEntity is the only table with an AUTOINCREMENT key, so keyId values are assigned by
        // SQLite and never reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogEntity` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `tag` TEXT NOT NULL, `msg` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BSSIDVendor` (`bssid` TEXT NOT NULL, `vendor` TEXT NOT NULL, PRIMARY KEY(`bssid`))");
        // The key is savingTypeStamp, not bssid, so many rows may share a BSSID but each save
        // stamp value must be unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyWiFiScanResult` (`ssid` TEXT NOT NULL, `bssid` TEXT NOT NULL, `frequency` INTEGER NOT NULL, `frequencyZero` INTEGER NOT NULL, `frequencyOne` INTEGER NOT NULL, `level` INTEGER NOT NULL, `capabilities` TEXT NOT NULL, `timeStampMicroSeconds` INTEGER NOT NULL, `channelWidth` INTEGER NOT NULL, `vendor` TEXT NOT NULL, `savingTypeStamp` INTEGER NOT NULL, PRIMARY KEY(`savingTypeStamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SingleSpeedTestValues` (`timestamp` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedCredentials` (`value` TEXT NOT NULL, `type` INTEGER NOT NULL, `savingTime` INTEGER NOT NULL, PRIMARY KEY(`savingTime`))");
        // Room keeps a one-row master table with id 42 that stores the schema identity hash; on
        // later opens it compares this stored value with the hash passed after the delegate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1ad89ee8adbc59877f7c0e9446335c2')");
      }

      // Runs on a destructive migration: every table is dropped so the helper can recreate them.
      // Order doesn't matter because no table declares foreign keys.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MySSLError`");
        _db.execSQL("DROP TABLE IF EXISTS `GateWay`");
        _db.execSQL("DROP TABLE IF EXISTS `SpeedTestSavePoint`");
        _db.execSQL("DROP TABLE IF EXISTS `LogEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BSSIDVendor`");
        _db.execSQL("DROP TABLE IF EXISTS `MyWiFiScanResult`");
        _db.execSQL("DROP TABLE IF EXISTS `SingleSpeedTestValues`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedCredentials`");
        // mCallbacks is null when no callback was registered; the loop takes the size once and
        // then notifies each callback in registration order.
        final List _callbacks = MyDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) _callbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper runs createAllTables before this, so registered callbacks see a database
      // whose tables already exist.
      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        final List _callbacks = MyDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) _callbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialized, because the tracker works on
        // this connection.
        MyDatabase_Impl.this.mDatabase = _db;
        MyDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // User callbacks run last, after the database and tracker are ready, so they can query and
        // observe tables at once.
        final List _callbacks = MyDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) _callbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes Room's full-text sync triggers before migration steps run, so the steps can
        // alter tables without those triggers getting in the way.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables one by one in a fixed order. For each, it builds the expected TableInfo,
      // reads the live one with TableInfo.read and compares them. The first mismatch returns a
      // failed result naming the entity and printing both the expected and the found layout.
      // RoomOpenHelper turns that failure into an exception on open, so the migration that
      // produced the wrong layout is the place to look.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMySSLError = new HashMap<String, TableInfo.Column>(13);
        // Column arguments are name, type affinity, notNull, primary key position (0 means not in
        // the key, 1 means first key column), default value and created-from-entity flag; id is
        // NOT NULL but not part of the key, hence true and 0.
        _columnsMySSLError.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsMySSLError.put("isAgree", new TableInfo.Column("isAgree", "INTEGER", true, 0, null, 1));
        // url gets key position 1, matching PRIMARY KEY(`url`) in createAllTables; if the key
        // moved to id, this position would have to move too.
        _columnsMySSLError.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        // notNull false here mirrors the nullable errorCode column; changing either side alone
        // fails validation.
        _columnsMySSLError.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, 1));
        _columnsMySSLError.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsMySSLError.put("cnameBy", new TableInfo.Column("cnameBy", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("dNameBy", new TableInfo.Column("dNameBy", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("oNameBy", new TableInfo.Column("oNameBy", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("uNameBy", new TableInfo.Column("uNameBy", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("cNameTo", new TableInfo.Column("cNameTo", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("dNameTo", new TableInfo.Column("dNameTo", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("oNameTo", new TableInfo.Column("oNameTo", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("uNameTo", new TableInfo.Column("uNameTo", "TEXT", false, 0, null, 1));
        // Empty sets state that the entity declares no foreign keys and no indices.
        final HashSet _foreignKeysMySSLError = new HashSet(0);
        final HashSet _indicesMySSLError = new HashSet(0);
        final TableInfo _infoMySSLError = new TableInfo("MySSLError", _columnsMySSLError, _foreignKeysMySSLError, _indicesMySSLError);
        final TableInfo _existingMySSLError = TableInfo.read(_db, "MySSLError");
        // Comparison covers table name, columns and foreign keys, so a changed type, nullability
        // or key position in any one column fails the whole table.
        if (! _infoMySSLError.equals(_existingMySSLError)) {
          return new RoomOpenHelper.ValidationResult(false, "MySSLError(com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.MySSLError).\n"
                  + " Expected:\n" + _infoMySSLError + "\n"
                  + " Found:\n" + _existingMySSLError);
        }
        // GateWay has three columns with url as its only key column.
        final HashMap<String, TableInfo.Column> _columnsGateWay = new HashMap<String, TableInfo.Column>(3);
        _columnsGateWay.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsGateWay.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsGateWay.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysGateWay = new HashSet(0);
        final HashSet _indicesGateWay = new HashSet(0);
        final TableInfo _infoGateWay = new TableInfo("GateWay", _columnsGateWay, _foreignKeysGateWay, _indicesGateWay);
        final TableInfo _existingGateWay = TableInfo.read(_db, "GateWay");
        if (! _infoGateWay.equals(_existingGateWay)) {
          return new RoomOpenHelper.ValidationResult(false, "GateWay(com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GateWay).\n"
                  + " Expected:\n" + _infoGateWay + "\n"
                  + " Found:\n" + _existingGateWay);
        }
        // Only timeStamp carries key position 1 here, matching its PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsSpeedTestSavePoint = new HashMap<String, TableInfo.Column>(6);
        _columnsSpeedTestSavePoint.put("testLengthAsInt", new TableInfo.Column("testLengthAsInt", "INTEGER", true, 0, null, 1));
        _columnsSpeedTestSavePoint.put("testDuration", new TableInfo.Column("testDuration", "TEXT", true, 0, null, 1));
        _columnsSpeedTestSavePoint.put("bandwidth", new TableInfo.Column("bandwidth", "TEXT", true, 0, null, 1));
        _columnsSpeedTestSavePoint.put("downloadSpeed", new TableInfo.Column("downloadSpeed", "TEXT", true, 0, null, 1));
        _columnsSpeedTestSavePoint.put("networkName", new TableInfo.Column("networkName", "TEXT", true, 0, null, 1));
        _columnsSpeedTestSavePoint.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysSpeedTestSavePoint = new HashSet(0);
        final HashSet _indicesSpeedTestSavePoint = new HashSet(0);
        final TableInfo _infoSpeedTestSavePoint = new TableInfo("SpeedTestSavePoint", _columnsSpeedTestSavePoint, _foreignKeysSpeedTestSavePoint, _indicesSpeedTestSavePoint);
        final TableInfo _existingSpeedTestSavePoint = TableInfo.read(_db, "SpeedTestSavePoint");
        if (! _infoSpeedTestSavePoint.equals(_existingSpeedTestSavePoint)) {
          return new RoomOpenHelper.ValidationResult(false, "SpeedTestSavePoint(com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestSavePoint).\n"
                  + " Expected:\n" + _infoSpeedTestSavePoint + "\n"
                  + " Found:\n" + _existingSpeedTestSavePoint);
        }
        final HashMap<String, TableInfo.Column> _columnsLogEntity = new HashMap<String, TableInfo.Column>(4);
        // keyId is expected as a NOT NULL INTEGER at key position 1; the AUTOINCREMENT keyword
        // itself is not part of this column description.
        _columnsLogEntity.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1, null, 1));
        _columnsLogEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsLogEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsLogEntity.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysLogEntity = new HashSet(0);
        final HashSet _indicesLogEntity = new HashSet(0);
        final TableInfo _infoLogEntity = new TableInfo("LogEntity", _columnsLogEntity, _foreignKeysLogEntity, _indicesLogEntity);
        final TableInfo _existingLogEntity = TableInfo.read(_db, "LogEntity");
        if (! _infoLogEntity.equals(_existingLogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LogEntity(com.gmail.kamdroid3.routerAdmin19216811.database.LogEntity).\n"
                  + " Expected:\n" + _infoLogEntity + "\n"
                  + " Found:\n" + _existingLogEntity);
        }
        // Two text columns, both NOT NULL, keyed by bssid.
        final HashMap<String, TableInfo.Column> _columnsBSSIDVendor = new HashMap<String, TableInfo.Column>(2);
        _columnsBSSIDVendor.put("bssid", new TableInfo.Column("bssid", "TEXT", true, 1, null, 1));
        _columnsBSSIDVendor.put("vendor", new TableInfo.Column("vendor", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBSSIDVendor = new HashSet(0);
        final HashSet _indicesBSSIDVendor = new HashSet(0);
        final TableInfo _infoBSSIDVendor = new TableInfo("BSSIDVendor", _columnsBSSIDVendor, _foreignKeysBSSIDVendor, _indicesBSSIDVendor);
        final TableInfo _existingBSSIDVendor = TableInfo.read(_db, "BSSIDVendor");
        if (! _infoBSSIDVendor.equals(_existingBSSIDVendor)) {
          return new RoomOpenHelper.ValidationResult(false, "BSSIDVendor(com.gmail.kamdroid3.routerAdmin19216811.database.BSSIDVendor).\n"
                  + " Expected:\n" + _infoBSSIDVendor + "\n"
                  + " Found:\n" + _existingBSSIDVendor);
        }
        // Eleven columns, all NOT NULL; savingTypeStamp is the single key column.
        final HashMap<String, TableInfo.Column> _columnsMyWiFiScanResult = new HashMap<String, TableInfo.Column>(11);
        _columnsMyWiFiScanResult.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("bssid", new TableInfo.Column("bssid", "TEXT", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("frequencyZero", new TableInfo.Column("frequencyZero", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("frequencyOne", new TableInfo.Column("frequencyOne", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("capabilities", new TableInfo.Column("capabilities", "TEXT", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("timeStampMicroSeconds", new TableInfo.Column("timeStampMicroSeconds", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("channelWidth", new TableInfo.Column("channelWidth", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("vendor", new TableInfo.Column("vendor", "TEXT", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("savingTypeStamp", new TableInfo.Column("savingTypeStamp", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysMyWiFiScanResult = new HashSet(0);
        final HashSet _indicesMyWiFiScanResult = new HashSet(0);
        final TableInfo _infoMyWiFiScanResult = new TableInfo("MyWiFiScanResult", _columnsMyWiFiScanResult, _foreignKeysMyWiFiScanResult, _indicesMyWiFiScanResult);
        final TableInfo _existingMyWiFiScanResult = TableInfo.read(_db, "MyWiFiScanResult");
        if (! _infoMyWiFiScanResult.equals(_existingMyWiFiScanResult)) {
          return new RoomOpenHelper.ValidationResult(false, "MyWiFiScanResult(com.gmail.kamdroid3.routerAdmin19216811.database.MyWiFiScanResult).\n"
                  + " Expected:\n" + _infoMyWiFiScanResult + "\n"
                  + " Found:\n" + _existingMyWiFiScanResult);
        }
        // Lower-case timestamp here must match the column spelling in the CREATE statement, since
        // columns are looked up by name.
        final HashMap<String, TableInfo.Column> _columnsSingleSpeedTestValues = new HashMap<String, TableInfo.Column>(2);
        _columnsSingleSpeedTestValues.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
        _columnsSingleSpeedTestValues.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSingleSpeedTestValues = new HashSet(0);
        final HashSet _indicesSingleSpeedTestValues = new HashSet(0);
        final TableInfo _infoSingleSpeedTestValues = new TableInfo("SingleSpeedTestValues", _columnsSingleSpeedTestValues, _foreignKeysSingleSpeedTestValues, _indicesSingleSpeedTestValues);
        final TableInfo _existingSingleSpeedTestValues = TableInfo.read(_db, "SingleSpeedTestValues");
        if (! _infoSingleSpeedTestValues.equals(_existingSingleSpeedTestValues)) {
          return new RoomOpenHelper.ValidationResult(false, "SingleSpeedTestValues(com.gmail.kamdroid3.routerAdmin19216811.database.SingleSpeedTestValues).\n"
                  + " Expected:\n" + _infoSingleSpeedTestValues + "\n"
                  + " Found:\n" + _existingSingleSpeedTestValues);
        }
        final HashMap<String, TableInfo.Column> _columnsSavedCredentials = new HashMap<String, TableInfo.Column>(3);
        // All three columns are NOT NULL, and savingTime is the key, matching the CREATE
        // statement.
        _columnsSavedCredentials.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsSavedCredentials.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsSavedCredentials.put("savingTime", new TableInfo.Column("savingTime", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysSavedCredentials = new HashSet(0);
        final HashSet _indicesSavedCredentials = new HashSet(0);
        final TableInfo _infoSavedCredentials = new TableInfo("SavedCredentials", _columnsSavedCredentials, _foreignKeysSavedCredentials, _indicesSavedCredentials);
        final TableInfo _existingSavedCredentials = TableInfo.read(_db, "SavedCredentials");
        if (! _infoSavedCredentials.equals(_existingSavedCredentials)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedCredentials(com.gmail.kamdroid3.routerAdmin19216811.database.SavedCredentials).\n"
                  + " Expected:\n" + _infoSavedCredentials + "\n"
                  + " Found:\n" + _existingSavedCredentials);
        }
        // Reached only when all eight tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c1ad89ee8adbc59877f7c0e9446335c2", "cf85a489d8e8fa2f623deb31cafaaec4");
    // Builds the low-level helper config from the app context and database file name in the Room
    // configuration, wiring in the callback above so its create, migrate and open hooks run on the
    // real file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The helper comes from the factory in the configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // No auto migrations are declared, so Room must find any needed version steps among the
    // migrations it was given in its configuration.
    return new ArrayList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Empty because there are no auto migrations, so no specs need to be supplied.
    return new HashSet();
  }

  /**
   * Deletes every row from all eight tables but keeps the schema. It refuses to run on the main
   * thread. All deletes share one transaction, so they commit together or not at all.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than straight to _db, so Room's own
      // transaction handling, including invalidation tracking, applies to these deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MySSLError`");
      _db.execSQL("DELETE FROM `GateWay`");
      _db.execSQL("DELETE FROM `SpeedTestSavePoint`");
      _db.execSQL("DELETE FROM `LogEntity`");
      _db.execSQL("DELETE FROM `BSSIDVendor`");
      _db.execSQL("DELETE FROM `MyWiFiScanResult`");
      _db.execSQL("DELETE FROM `SingleSpeedTestValues`");
      _db.execSQL("DELETE FROM `SavedCredentials`");
      // If any DELETE throws, this is skipped and endTransaction rolls every table back; the
      // finally block still runs and the exception then propagates.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file; the returned cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so if a caller still holds an outer
      // transaction, the rows are cleared but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation needs, so Room can
    // check on build that every required converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
      _typesMap.put(LogEntityDao.class, LogEntityDao_Impl.getRequiredConverters());
      _typesMap.put(GateWayDao.class, GateWayDao_Impl.getRequiredConverters());
      _typesMap.put(WiFiScanResultDao.class, WiFiScanResultDao_Impl.getRequiredConverters());
      _typesMap.put(SpeedTestResultsDao.class, SpeedTestResultsDao_Impl.getRequiredConverters());
      _typesMap.put(SslErrorDao.class, SslErrorDao_Impl.getRequiredConverters());
      _typesMap.put(SavedCredentialsDao.class, SavedCredentialsDao_Impl.getRequiredConverters());
      _typesMap.put(SingleSpeedTestValuesDao.class, SingleSpeedTestValuesDao_Impl.getRequiredConverters());
      _typesMap.put(BssidVendorDao.class, BssidVendorDao_Impl.getRequiredConverters());
      return _typesMap;
  }
}
