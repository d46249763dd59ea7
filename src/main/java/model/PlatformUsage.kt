package model

/**
 * One row of the main screen's usage list: the app's name, its time in ms, its icon and its share
 * of the day's total in percent.
 */
class PlatformUsage(
    @JvmField val name: String,
    @JvmField val usage: Long,
    @JvmField val iconRes: Int,
    @JvmField val progress: Float,
)
