/*
 * Loads the usage record for the date held in date and publishes the record and the sum of its
 * five per-app times. The mutable holders are written here, while callers get the read-only
 * LiveData views.
 */
package app.ui.actions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavex.antiscroll.data.AppDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import model.DailyUsage

class MainViewModel(application: Application) : AndroidViewModel(application) {

    val usageDao = AppDatabase.getInstance(application).usageDao

    /**
     * This is the day loadVideoCounts fetches, and a change takes effect only on the next call.
     */
    @JvmField var date = Date()

    @JvmField var isPremium = false

    val todayUsage = MutableLiveData<DailyUsage?>()
    @JvmField val todayUsageLive: LiveData<DailyUsage?> = todayUsage

    val totalUsage = MutableLiveData<Long>()
    @JvmField val totalUsageLive: LiveData<Long> = totalUsage
    var isLoaded = false

    fun loadVideoCounts() {
        viewModelScope.launch {
            // A record is found only when its key equals this yyyy-MM-dd string; otherwise a zero
            // record for that date is published.
            val dateKey = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
            val record = usageDao.findRecord(dateKey)
                ?: DailyUsage(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date), 0L, 0L, 0L, 0L, 0L)

            val totalTimeSpent = record.run { instagram + facebook + youtube + tiktok + snapchat }

            // postValue hands both values to the main thread, so observers receive them after this
            // coroutine continues rather than during the call.
            totalUsage.postValue(totalTimeSpent)
            todayUsage.postValue(record)
        }
    }
}
