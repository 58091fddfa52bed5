package com.gmail.kamdroid3.routerAdmin19216811.database;

import dao.BssidVendorDao;
import dao.BssidVendorDao_Impl;
import dao.GateWayDao;
import dao.GateWayDao_Impl;
import dao.LogEntityDao;
import dao.LogEntityDao_Impl;
import dao.SingleSpeedTestValuesDao;
import dao.SingleSpeedTestValuesDao_Impl;
import dao.WiFiScanResultDao;
import dao.WiFiScanResultDao_Impl;

import i4.r_2;
import i4.t_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import securitydao.SavedCredentialsDao;
import securitydao.SavedCredentialsDao_Impl;
import securitydao.SslErrorDao;
import securitydao.SslErrorDao_Impl;

import speedtestdao.SpeedTestSavePointDao;
import speedtestdao.SpeedTestSavePointDao_Impl;

@SuppressWarnings("unchecked")
public final class MyDatabase_Impl extends MyDatabase {
  private volatile LogEntityDao logEntityDao;

  private volatile SslErrorDao sslErrorDao;

  private volatile SavedCredentialsDao savedCredentialsDao;

  private volatile SpeedTestSavePointDao speedTestSavePointDao;

  private volatile GateWayDao gateWayDao;

  private volatile BssidVendorDao bssidVendorDao;

  private volatile WiFiScanResultDao wiFiScanResultDao;

  private volatile SingleSpeedTestValuesDao singleSpeedTestValuesDao;

  @Override
  public LogEntityDao getLogEntityDao() {
    if (logEntityDao != null) {
      return logEntityDao;
    } else {
      synchronized(this) {
        if(logEntityDao == null) {
          logEntityDao = new LogEntityDao_Impl(this);
        }
        return logEntityDao;
      }
    }
  }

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

  @Override
  public SpeedTestSavePointDao getSpeedTestSavePointDao() {
    if (speedTestSavePointDao != null) {
      return speedTestSavePointDao;
    } else {
      synchronized(this) {
        if(speedTestSavePointDao == null) {
          speedTestSavePointDao = new SpeedTestSavePointDao_Impl(this);
        }
        return speedTestSavePointDao;
      }
    }
  }

  @Override
  public GateWayDao getGateWayDao() {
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
  protected androidx.room.InvalidationTracker g() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "MySSLError","GateWay","SpeedTestSavePoint","LogEntity","BSSIDVendor","MyWiFiScanResult","SingleSpeedTestValues","SavedCredentials");
  }

  @Override
  protected m4.h_2 h(final i4.g_2 configuration) {
    final t_2 _openCallback = new t_2(configuration, new t_2.b_2(9) {
      @Override
      public void a(final m4.g_2 _db) {
        _db.G("CREATE TABLE IF NOT EXISTS `MySSLError` (`id` INTEGER NOT NULL, `isAgree` INTEGER NOT NULL, `url` TEXT NOT NULL, `errorCode` INTEGER, `timeStamp` INTEGER NOT NULL, `cnameBy` TEXT, `dNameBy` TEXT, `oNameBy` TEXT, `uNameBy` TEXT, `cNameTo` TEXT, `dNameTo` TEXT, `oNameTo` TEXT, `uNameTo` TEXT, PRIMARY KEY(`url`))");
        _db.G("CREATE TABLE IF NOT EXISTS `GateWay` (`url` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        _db.G("CREATE TABLE IF NOT EXISTS `SpeedTestSavePoint` (`testLengthAsInt` INTEGER NOT NULL, `testDuration` TEXT NOT NULL, `bandwidth` TEXT NOT NULL, `downloadSpeed` TEXT NOT NULL, `networkName` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`timeStamp`))");
        _db.G("CREATE TABLE IF NOT EXISTS `LogEntity` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `tag` TEXT NOT NULL, `msg` TEXT NOT NULL)");
        _db.G("CREATE TABLE IF NOT EXISTS `BSSIDVendor` (`bssid` TEXT NOT NULL, `vendor` TEXT NOT NULL, PRIMARY KEY(`bssid`))");
        _db.G("CREATE TABLE IF NOT EXISTS `MyWiFiScanResult` (`ssid` TEXT NOT NULL, `bssid` TEXT NOT NULL, `frequency` INTEGER NOT NULL, `frequencyZero` INTEGER NOT NULL, `frequencyOne` INTEGER NOT NULL, `level` INTEGER NOT NULL, `capabilities` TEXT NOT NULL, `timeStampMicroSeconds` INTEGER NOT NULL, `channelWidth` INTEGER NOT NULL, `vendor` TEXT NOT NULL, `savingTypeStamp` INTEGER NOT NULL, PRIMARY KEY(`savingTypeStamp`))");
        _db.G("CREATE TABLE IF NOT EXISTS `SingleSpeedTestValues` (`timestamp` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
        _db.G("CREATE TABLE IF NOT EXISTS `SavedCredentials` (`value` TEXT NOT NULL, `type` INTEGER NOT NULL, `savingTime` INTEGER NOT NULL, PRIMARY KEY(`savingTime`))");
        _db.G("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.G("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1ad89ee8adbc59877f7c0e9446335c2')");
      }

      @Override
      public void b(final m4.g_2 _db) {
        _db.G("DROP TABLE IF EXISTS `MySSLError`");
        _db.G("DROP TABLE IF EXISTS `GateWay`");
        _db.G("DROP TABLE IF EXISTS `SpeedTestSavePoint`");
        _db.G("DROP TABLE IF EXISTS `LogEntity`");
        _db.G("DROP TABLE IF EXISTS `BSSIDVendor`");
        _db.G("DROP TABLE IF EXISTS `MyWiFiScanResult`");
        _db.G("DROP TABLE IF EXISTS `SingleSpeedTestValues`");
        _db.G("DROP TABLE IF EXISTS `SavedCredentials`");
        final List _callbacks = MyDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((r_2.b_2) _callbacks.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(final m4.g_2 _db) {
        final List _callbacks = MyDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((r_2.b_2) _callbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(final m4.g_2 _db) {
        MyDatabase_Impl.this.a = _db;
        MyDatabase_Impl.this.w(_db);
        final List _callbacks = MyDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((r_2.b_2) _callbacks.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(final m4.g_2 _db) {
      }

      @Override
      public void f(final m4.g_2 _db) {
        k4.b_2.a(_db);
      }

      @Override
      public t_2.c_2 g(final m4.g_2 _db) {
        final HashMap<String, k4.e_2.a_2> _columnsMySSLError = new HashMap<String, k4.e_2.a_2>(13);
        _columnsMySSLError.put("id", new k4.e_2.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsMySSLError.put("isAgree", new k4.e_2.a_2("isAgree", "INTEGER", true, 0, null, 1));
        _columnsMySSLError.put("url", new k4.e_2.a_2("url", "TEXT", true, 1, null, 1));
        _columnsMySSLError.put("errorCode", new k4.e_2.a_2("errorCode", "INTEGER", false, 0, null, 1));
        _columnsMySSLError.put("timeStamp", new k4.e_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsMySSLError.put("cnameBy", new k4.e_2.a_2("cnameBy", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("dNameBy", new k4.e_2.a_2("dNameBy", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("oNameBy", new k4.e_2.a_2("oNameBy", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("uNameBy", new k4.e_2.a_2("uNameBy", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("cNameTo", new k4.e_2.a_2("cNameTo", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("dNameTo", new k4.e_2.a_2("dNameTo", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("oNameTo", new k4.e_2.a_2("oNameTo", "TEXT", false, 0, null, 1));
        _columnsMySSLError.put("uNameTo", new k4.e_2.a_2("uNameTo", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysMySSLError = new HashSet(0);
        final HashSet _indicesMySSLError = new HashSet(0);
        final k4.e_2 _infoMySSLError = new k4.e_2("MySSLError", _columnsMySSLError, _foreignKeysMySSLError, _indicesMySSLError);
        final k4.e_2 _existingMySSLError = k4.e_2.a(_db, "MySSLError");
        if (! _infoMySSLError.equals(_existingMySSLError)) {
          return new t_2.c_2(false, "MySSLError(com.gmail.kamdroid3.routerAdmin19216811.objects.MySSLError).\n"
                  + " Expected:\n" + _infoMySSLError + "\n"
                  + " Found:\n" + _existingMySSLError);
        }
        final HashMap<String, k4.e_2.a_2> _columnsGateWay = new HashMap<String, k4.e_2.a_2>(3);
        _columnsGateWay.put("url", new k4.e_2.a_2("url", "TEXT", true, 1, null, 1));
        _columnsGateWay.put("timeStamp", new k4.e_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsGateWay.put("isDefault", new k4.e_2.a_2("isDefault", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysGateWay = new HashSet(0);
        final HashSet _indicesGateWay = new HashSet(0);
        final k4.e_2 _infoGateWay = new k4.e_2("GateWay", _columnsGateWay, _foreignKeysGateWay, _indicesGateWay);
        final k4.e_2 _existingGateWay = k4.e_2.a(_db, "GateWay");
        if (! _infoGateWay.equals(_existingGateWay)) {
          return new t_2.c_2(false, "GateWay(com.gmail.kamdroid3.routerAdmin19216811.objects.GateWay).\n"
                  + " Expected:\n" + _infoGateWay + "\n"
                  + " Found:\n" + _existingGateWay);
        }
        final HashMap<String, k4.e_2.a_2> _columnsSpeedTestSavePoint = new HashMap<String, k4.e_2.a_2>(6);
        _columnsSpeedTestSavePoint.put("testLengthAsInt", new k4.e_2.a_2("testLengthAsInt", "INTEGER", true, 0, null, 1));
        _columnsSpeedTestSavePoint.put("testDuration", new k4.e_2.a_2("testDuration", "TEXT", true, 0, null, 1));
        _columnsSpeedTestSavePoint.put("bandwidth", new k4.e_2.a_2("bandwidth", "TEXT", true, 0, null, 1));
        _columnsSpeedTestSavePoint.put("downloadSpeed", new k4.e_2.a_2("downloadSpeed", "TEXT", true, 0, null, 1));
        _columnsSpeedTestSavePoint.put("networkName", new k4.e_2.a_2("networkName", "TEXT", true, 0, null, 1));
        _columnsSpeedTestSavePoint.put("timeStamp", new k4.e_2.a_2("timeStamp", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysSpeedTestSavePoint = new HashSet(0);
        final HashSet _indicesSpeedTestSavePoint = new HashSet(0);
        final k4.e_2 _infoSpeedTestSavePoint = new k4.e_2("SpeedTestSavePoint", _columnsSpeedTestSavePoint, _foreignKeysSpeedTestSavePoint, _indicesSpeedTestSavePoint);
        final k4.e_2 _existingSpeedTestSavePoint = k4.e_2.a(_db, "SpeedTestSavePoint");
        if (! _infoSpeedTestSavePoint.equals(_existingSpeedTestSavePoint)) {
          return new t_2.c_2(false, "SpeedTestSavePoint(com.gmail.kamdroid3.routerAdmin19216811.mainTabs.speedTestTab.models.SpeedTestSavePoint).\n"
                  + " Expected:\n" + _infoSpeedTestSavePoint + "\n"
                  + " Found:\n" + _existingSpeedTestSavePoint);
        }
        final HashMap<String, k4.e_2.a_2> _columnsLogEntity = new HashMap<String, k4.e_2.a_2>(4);
        _columnsLogEntity.put("keyId", new k4.e_2.a_2("keyId", "INTEGER", true, 1, null, 1));
        _columnsLogEntity.put("time", new k4.e_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsLogEntity.put("tag", new k4.e_2.a_2("tag", "TEXT", true, 0, null, 1));
        _columnsLogEntity.put("msg", new k4.e_2.a_2("msg", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysLogEntity = new HashSet(0);
        final HashSet _indicesLogEntity = new HashSet(0);
        final k4.e_2 _infoLogEntity = new k4.e_2("LogEntity", _columnsLogEntity, _foreignKeysLogEntity, _indicesLogEntity);
        final k4.e_2 _existingLogEntity = k4.e_2.a(_db, "LogEntity");
        if (! _infoLogEntity.equals(_existingLogEntity)) {
          return new t_2.c_2(false, "LogEntity(com.gmail.kamdroid3.routerAdmin19216811.logsDatabase.LogEntity).\n"
                  + " Expected:\n" + _infoLogEntity + "\n"
                  + " Found:\n" + _existingLogEntity);
        }
        final HashMap<String, k4.e_2.a_2> _columnsBSSIDVendor = new HashMap<String, k4.e_2.a_2>(2);
        _columnsBSSIDVendor.put("bssid", new k4.e_2.a_2("bssid", "TEXT", true, 1, null, 1));
        _columnsBSSIDVendor.put("vendor", new k4.e_2.a_2("vendor", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBSSIDVendor = new HashSet(0);
        final HashSet _indicesBSSIDVendor = new HashSet(0);
        final k4.e_2 _infoBSSIDVendor = new k4.e_2("BSSIDVendor", _columnsBSSIDVendor, _foreignKeysBSSIDVendor, _indicesBSSIDVendor);
        final k4.e_2 _existingBSSIDVendor = k4.e_2.a(_db, "BSSIDVendor");
        if (! _infoBSSIDVendor.equals(_existingBSSIDVendor)) {
          return new t_2.c_2(false, "BSSIDVendor(com.gmail.kamdroid3.routerAdmin19216811.wifiAnalyzer.models.BSSIDVendor).\n"
                  + " Expected:\n" + _infoBSSIDVendor + "\n"
                  + " Found:\n" + _existingBSSIDVendor);
        }
        final HashMap<String, k4.e_2.a_2> _columnsMyWiFiScanResult = new HashMap<String, k4.e_2.a_2>(11);
        _columnsMyWiFiScanResult.put("ssid", new k4.e_2.a_2("ssid", "TEXT", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("bssid", new k4.e_2.a_2("bssid", "TEXT", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("frequency", new k4.e_2.a_2("frequency", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("frequencyZero", new k4.e_2.a_2("frequencyZero", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("frequencyOne", new k4.e_2.a_2("frequencyOne", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("level", new k4.e_2.a_2("level", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("capabilities", new k4.e_2.a_2("capabilities", "TEXT", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("timeStampMicroSeconds", new k4.e_2.a_2("timeStampMicroSeconds", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("channelWidth", new k4.e_2.a_2("channelWidth", "INTEGER", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("vendor", new k4.e_2.a_2("vendor", "TEXT", true, 0, null, 1));
        _columnsMyWiFiScanResult.put("savingTypeStamp", new k4.e_2.a_2("savingTypeStamp", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysMyWiFiScanResult = new HashSet(0);
        final HashSet _indicesMyWiFiScanResult = new HashSet(0);
        final k4.e_2 _infoMyWiFiScanResult = new k4.e_2("MyWiFiScanResult", _columnsMyWiFiScanResult, _foreignKeysMyWiFiScanResult, _indicesMyWiFiScanResult);
        final k4.e_2 _existingMyWiFiScanResult = k4.e_2.a(_db, "MyWiFiScanResult");
        if (! _infoMyWiFiScanResult.equals(_existingMyWiFiScanResult)) {
          return new t_2.c_2(false, "MyWiFiScanResult(com.gmail.kamdroid3.routerAdmin19216811.wifiAnalyzer.models.MyWiFiScanResult).\n"
                  + " Expected:\n" + _infoMyWiFiScanResult + "\n"
                  + " Found:\n" + _existingMyWiFiScanResult);
        }
        final HashMap<String, k4.e_2.a_2> _columnsSingleSpeedTestValues = new HashMap<String, k4.e_2.a_2>(2);
        _columnsSingleSpeedTestValues.put("timestamp", new k4.e_2.a_2("timestamp", "INTEGER", true, 1, null, 1));
        _columnsSingleSpeedTestValues.put("data", new k4.e_2.a_2("data", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSingleSpeedTestValues = new HashSet(0);
        final HashSet _indicesSingleSpeedTestValues = new HashSet(0);
        final k4.e_2 _infoSingleSpeedTestValues = new k4.e_2("SingleSpeedTestValues", _columnsSingleSpeedTestValues, _foreignKeysSingleSpeedTestValues, _indicesSingleSpeedTestValues);
        final k4.e_2 _existingSingleSpeedTestValues = k4.e_2.a(_db, "SingleSpeedTestValues");
        if (! _infoSingleSpeedTestValues.equals(_existingSingleSpeedTestValues)) {
          return new t_2.c_2(false, "SingleSpeedTestValues(com.gmail.kamdroid3.routerAdmin19216811.mainTabs.speedTestTab.models.SingleSpeedTestValues).\n"
                  + " Expected:\n" + _infoSingleSpeedTestValues + "\n"
                  + " Found:\n" + _existingSingleSpeedTestValues);
        }
        final HashMap<String, k4.e_2.a_2> _columnsSavedCredentials = new HashMap<String, k4.e_2.a_2>(3);
        _columnsSavedCredentials.put("value", new k4.e_2.a_2("value", "TEXT", true, 0, null, 1));
        _columnsSavedCredentials.put("type", new k4.e_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsSavedCredentials.put("savingTime", new k4.e_2.a_2("savingTime", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysSavedCredentials = new HashSet(0);
        final HashSet _indicesSavedCredentials = new HashSet(0);
        final k4.e_2 _infoSavedCredentials = new k4.e_2("SavedCredentials", _columnsSavedCredentials, _foreignKeysSavedCredentials, _indicesSavedCredentials);
        final k4.e_2 _existingSavedCredentials = k4.e_2.a(_db, "SavedCredentials");
        if (! _infoSavedCredentials.equals(_existingSavedCredentials)) {
          return new t_2.c_2(false, "SavedCredentials(com.gmail.kamdroid3.routerAdmin19216811.passwordBook.models.SavedCredentials).\n"
                  + " Expected:\n" + _infoSavedCredentials + "\n"
                  + " Found:\n" + _existingSavedCredentials);
        }
        return new t_2.c_2(true, null);
      }
    }, "c1ad89ee8adbc59877f7c0e9446335c2", "cf85a489d8e8fa2f623deb31cafaaec4");
    final m4.h_2.b_2 _sqliteConfig = m4.h_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
    final m4.h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List j(Map autoMigrationSpecs) {
    return new ArrayList();
  }

  @Override
  public Set p() {
    return new HashSet();
  }

  @Override
  protected Map q() {
    final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
      _typesMap.put(LogEntityDao.class, LogEntityDao_Impl.getRequiredConverters());
      _typesMap.put(GateWayDao.class, GateWayDao_Impl.getRequiredConverters());
      _typesMap.put(WiFiScanResultDao.class, WiFiScanResultDao_Impl.getRequiredConverters());
      _typesMap.put(SpeedTestSavePointDao.class, SpeedTestSavePointDao_Impl.getRequiredConverters());
      _typesMap.put(SslErrorDao.class, SslErrorDao_Impl.getRequiredConverters());
      _typesMap.put(SavedCredentialsDao.class, SavedCredentialsDao_Impl.getRequiredConverters());
      _typesMap.put(SingleSpeedTestValuesDao.class, SingleSpeedTestValuesDao_Impl.getRequiredConverters());
      _typesMap.put(BssidVendorDao.class, BssidVendorDao_Impl.getRequiredConverters());
      return _typesMap;
  }
}
