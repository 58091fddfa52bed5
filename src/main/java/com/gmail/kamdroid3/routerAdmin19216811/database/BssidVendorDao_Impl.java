package com.gmail.kamdroid3.routerAdmin19216811.database;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BssidVendorDao_Impl implements BssidVendorDao {
  private final RoomDatabase __db;

  public BssidVendorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
