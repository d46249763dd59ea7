package analytics

import java.util.Date
import model.DailyUsage

/**
 * Loads today's usage record and publishes the total time and each app's share of it.
 */
class TodayUsageStatsCoroutine(
    private val viewModel: AnalyticsViewModel
) {

    suspend operator fun invoke() {
        val todayDate = viewModel.dateFormat.format(Date())
        // A day with no stored record counts as all zeros, so the total and shares are still
        // published.
        val todayRecord = viewModel.usageDao.findRecord(todayDate)
            ?: DailyUsage(todayDate, 0L, 0L, 0L, 0L, 0L)

        // Setting value must happen on the main thread.
        val totalTimeSpent = todayRecord.tiktok + todayRecord.instagram +
                todayRecord.facebook + todayRecord.youtube + todayRecord.snapchat

        viewModel.totalDuration.value = totalTimeSpent

        viewModel.platformPercentages.value = mapOf(
            "TikTok" to viewModel.percentage(todayRecord.tiktok, totalTimeSpent),
            "Instagram" to viewModel.percentage(todayRecord.instagram, totalTimeSpent),
            "Facebook" to viewModel.percentage(todayRecord.facebook, totalTimeSpent),
            "YouTube" to viewModel.percentage(todayRecord.youtube, totalTimeSpent),
            "Snapchat" to viewModel.percentage(todayRecord.snapchat, totalTimeSpent),
        )
    }
}
