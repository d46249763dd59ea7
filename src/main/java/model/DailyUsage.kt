package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One day's short-video time per app, in milliseconds, keyed by the day as yyyy-MM-dd. Two columns
 * of the stored table keep their misspelt names.
 */
@Entity(tableName = "shorts_usage")
data class DailyUsage(
    @PrimaryKey @JvmField var date: String,
    @JvmField var tiktokUsageInMs: Long,
    @ColumnInfo(name = "instagramUageInMs") @JvmField var instagramUsageInMs: Long,
    @ColumnInfo(name = "facebookUageInMs") @JvmField var facebookUsageInMs: Long,
    @JvmField var youtubeUsageInMs: Long,
    @JvmField var snapchatUsageInMs: Long,
)
