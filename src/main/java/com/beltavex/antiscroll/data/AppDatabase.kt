/*
 * Keeps DailyUsage rows in a single Room database that is created on first use and reached through
 * usageDao. The first call to getInstance builds it with the version 1 to 2 migration, and later
 * calls return the same object.
 */
package com.beltavex.antiscroll.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.obvovan.dao.UsageDao
import model.DailyUsage

@Database(
    entities = [DailyUsage::class],
    version = 2,
)
abstract class AppDatabase : RoomDatabase() {

    abstract val usageDao: UsageDao

    companion object {
        var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            if (instance == null)
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database",
                ).addMigrations(
                    MIGRATION_SNAPCHAT_USAGE
                ).build()

            return instance!!
        }


        val MIGRATION_SNAPCHAT_USAGE = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The NOT NULL DEFAULT 0 gives every existing row 0 for the new column, so version
                // 1 data opens under version 2 without losing rows.
                db.execSQL("ALTER TABLE shorts_usage ADD COLUMN snapchatUsageInMs INTEGER NOT NULL DEFAULT 0")
            }
        }


    }
}
