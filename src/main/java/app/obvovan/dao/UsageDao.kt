/*
 * Stores daily short-video time in Room's `shorts_usage` table, one row per date with one column
 * per app. `addUsage` looks up the day's row, inserts a new row with only the named app's column
 * set, or adds to that column and updates the row.
 */
package app.obvovan.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import model.DailyUsage

@Dao
interface UsageDao {

    @Insert
    fun insert(usage: DailyUsage)

    @Update
    suspend fun update(usage: DailyUsage)

    @Query("SELECT * FROM shorts_usage WHERE date = :date")
    suspend fun findRecord(date: String): DailyUsage?

    // Adds the time to the given day's row for the app, creating the row if there is none yet
    suspend fun addUsage(date: String, usageInMs: Long, appName: String) {

        val existing = findRecord(date)
        if (existing == null) {
            // The positional order of the constructor is date, tiktok, instagram, facebook,
            // youtube, snapchat, as the branches place `usageInMs`.
            val usage =  when(appName) {
                "TikTok"             ->  DailyUsage(date, usageInMs, 0L, 0L, 0L, 0L)
                "Instagram reels"    ->  DailyUsage(date, 0L, usageInMs, 0L, 0L, 0L)
                "Snapchat spotlight" ->  DailyUsage(date, 0L, 0L, 0L, 0L, usageInMs)
                "Youtube shorts"     ->  DailyUsage(date, 0L, 0L, 0L, usageInMs, 0L)
                "Facebook reels"     ->  DailyUsage(date, 0L, 0L, usageInMs, 0L, 0L)
                else -> null
            }
            // An app name outside the five known ones yields null, and nothing is inserted.
            if (usage != null) {
                insert(usage)
            }

        } else {
            // An unknown app name changes no field, but the unchanged row is still passed to
            // `update`.
            when (appName) {
                "TikTok"             -> existing.tiktok += usageInMs
                "Instagram reels"    -> existing.instagram += usageInMs
                "Snapchat spotlight" -> existing.snapchat += usageInMs
                "Youtube shorts"     -> existing.youtube += usageInMs
                "Facebook reels"     -> existing.facebook += usageInMs
            }
            update(existing)
        }
    }
}
