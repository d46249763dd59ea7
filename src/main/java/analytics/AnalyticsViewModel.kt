package analytics

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavex.antiscroll.data.AppDatabase
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import model.DailyUsageSummary
import model.Platform
import model.TimeRange

/**
 * Loads today's usage and the last 90 days of it for the analytics screen, and holds the chosen
 * range and platform.
 */
class AnalyticsViewModel(app: Application) : AndroidViewModel(app) {
    // The day key, as LocalDate.toString() writes it
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val usageDao = AppDatabase.getInstance(app).usageDao

    val totalDuration = MutableLiveData<Long>()
    val platformPercentages = MutableLiveData<Map<String, Double>>()
    // 90 days, oldest first
    val dailySummaries = MutableLiveData<List<DailyUsageSummary>>()
    val timeRange = MutableLiveData<TimeRange>()
    @JvmField val selectedPlatform = MutableLiveData<Platform>()

    init {
        viewModelScope.launch { TodayUsageStatsCoroutine(this@AnalyticsViewModel)() }
        viewModelScope.launch { RangeUsageStatsCoroutine(90, this@AnalyticsViewModel, dailySummaries)() }
    }

    /** The part's share of the total as a fraction of 1, or 0 when the total is 0. */
    fun percentage(part: Long, total: Long): Double = if (total == 0L) 0.0 else part.toDouble() / total
}
