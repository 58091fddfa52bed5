package com.gmail.kamdroid3.routerAdmin19216811.database;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WiFiScanResultDao_Impl implements WiFiScanResultDao {
  private final RoomDatabase __db;

  public WiFiScanResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
