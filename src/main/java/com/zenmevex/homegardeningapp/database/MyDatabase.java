/*
 * Keeps one Room database per process, built on the first request, and hands out its DAOs. Room
 * implements the abstract getters, and each lowercase method returns one getter's DAO, so both
 * spellings reach the same object.
 */
package com.zenmevex.homegardeningapp.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.api.ApiService;
import app.api.CategoryDao;
import app.api.FavoriteDao;
import app.api.ItemDao;
import app.api.PlantDao;
import app.api.RecordDao;
import app.api.ReminderRepository;
import app.api.UserItemDao;
import app.api.VersionDataSource;

/**
 * The app's Room database; MyDatabase_Impl holds the schema and builds each DAO. Each getter is
 * named by the table its DAO serves.
 */
public abstract class MyDatabase extends RoomDatabase {
  /**
   * Volatile, so the double-checked read in getDatabase sees a fully built instance from another
   * thread. It is public and writable, so setting it to null makes the next call build a new
   * database.
   */
  public static volatile MyDatabase INSTANCE;

  public abstract VersionDataSource getVersionDao();

  public abstract ItemDao getCategoryDao();

  public abstract PlantDao getPlantDao();

  public abstract FavoriteDao getFavoriteDao();

  public abstract RecordDao getReminderDao();

  public abstract UserItemDao getNoteDao();

  public abstract CategoryDao getProductDao();

  public abstract ApiService getBackupDao();

  public abstract ReminderRepository getTagDao();

  public VersionDataSource versionDao() {
    return getVersionDao();
  }

  public ItemDao categoryDao() {
    return getCategoryDao();
  }

  public PlantDao plantDao() {
    return getPlantDao();
  }

  public FavoriteDao favoriteDao() {
    return getFavoriteDao();
  }

  public RecordDao reminderDao() {
    return getReminderDao();
  }

  public UserItemDao noteDao() {
    return getNoteDao();
  }

  public CategoryDao productDao() {
    return getProductDao();
  }

  public ApiService backupDao() {
    return getBackupDao();
  }

  public ReminderRepository tagDao() {
    return getTagDao();
  }

  public static MyDatabase getDatabase(Context context) {
    if (INSTANCE == null) {
      synchronized (MyDatabase.class) {
        if (INSTANCE == null) {
          // The application context keeps the singleton from holding on to an activity or
          // receiver. This builder does not allow main-thread queries, so DAO work runs on
          // background threads, as in the receiver and the tests.
          INSTANCE = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, "home_gardening_database").build();
        }
      }
    }
    return INSTANCE;
  }
}
