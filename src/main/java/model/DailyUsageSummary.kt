package model

/** One day's usage per app and in all, in milliseconds, as the analytics chart plots it. */
data class DailyUsageSummary(
    val tiktok: Long,
    val instagram: Long,
    val facebook: Long,
    val youtube: Long,
    val snapchat: Long,
    val total: Long,
)
