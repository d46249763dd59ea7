/*
 * Builds one usage summary per day for the last dayCount days, ending today, and publishes the
 * list to liveResults. Each day is looked up by its formatted date key through the view model's
 * DAO, and a missing record counts as zero for every app.
 */
package analytics

import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import model.DailyUsage
import model.DailyUsageSummary

class RangeUsageStatsCoroutine(
    private val dayCount: Int,
    private val viewModel: AnalyticsViewModel,
    private val liveResults: MutableLiveData<List<DailyUsageSummary>>,
) {

    suspend operator fun invoke() {
        val results = ArrayList<DailyUsageSummary>()
        val calendar = Calendar.getInstance()

        // With a dayCount of 0 or less the loop is skipped and an empty list is published.
        for (_i in 0 until dayCount) {
            val date = viewModel.dateFormat.format(calendar.time)
            val usage = viewModel.usageDao.findRecord(date)
                ?: DailyUsage(date, 0L, 0L, 0L, 0L, 0L)
            val total = usage.tiktok + usage.instagram + usage.facebook + usage.youtube + usage.snapchat

            results.add(
                DailyUsageSummary(
                    tiktok = usage.tiktok,
                    instagram = usage.instagram,
                    facebook = usage.facebook,
                    youtube = usage.youtube,
                    snapchat = usage.snapchat,
                    total = total
                )
            )

            // Stepping back one day after each lookup makes entry 0 today and entry 1 yesterday
            // before the reversal.
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }

        // Days were collected newest first; publish them oldest first
        liveResults.value = results.reversed()
    }
}
