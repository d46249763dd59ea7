package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One day's short-video time per app, in milliseconds, keyed by the day as yyyy-MM-dd, stored
 * under the column names of the shorts_usage table.
 */
@Entity(tableName = "shorts_usage")
data class DailyUsage(
    @PrimaryKey @JvmField var date: String,
    @ColumnInfo(name = "tiktokUsageInMs") @JvmField var tiktok: Long,
    @ColumnInfo(name = "instagramUageInMs") @JvmField var instagram: Long,
    @ColumnInfo(name = "facebookUageInMs") @JvmField var facebook: Long,
    @ColumnInfo(name = "youtubeUsageInMs") @JvmField var youtube: Long,
    @ColumnInfo(name = "snapchatUsageInMs") @JvmField var snapchat: Long,
)
