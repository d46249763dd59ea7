package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One day's short-video time per app, in milliseconds, keyed by the day as yyyy-MM-dd. The column
 * names, typos included, are those of the stored table.
 */
@Entity(tableName = "shorts_usage")
data class DailyUsage(
    @PrimaryKey @JvmField var date: String,
    @JvmField var tiktokUsageInMs: Long,
    @JvmField var instagramUageInMs: Long,
    @JvmField var facebookUageInMs: Long,
    @JvmField var youtubeUsageInMs: Long,
    @JvmField var snapchatUsageInMs: Long,
)
