/*
 * Accessibility service that, once connected, loads today's summed usage from the database and
 * starts a monitoring coroutine. The work runs in two coroutine scopes on the IO dispatcher, and
 * each scope is tied to its own Job. onDestroy cancels both scopes. Per-app detectors are held in
 * handlers, and one of them is kept as currentHandler.
 */
package com.beltavex.antiscroll.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import app.reels.AppPrefs
import app.reels.BlockRule
import app.reels.FacebookReelsDetector
import app.reels.InstagramReelsDetector
import app.reels.SnapchatSpotlightDetector
import app.reels.TikTokReelsDetector
import reels.ShortsDetector
import app.monitor.startCoroutine
import com.beltavex.antiscroll.data.AppDatabase
import model.DailyUsage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.util.LinkedList

class VideoAccessibilityService : AccessibilityService() {

    var active = false

    var totalUsageMs = 0L

    var counter = 0
    val serviceJob = Job()
    val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)
    var startTimeMs = Instant.now().toEpochMilli()
    val pendingEvents = LinkedList<Pair<String, Long>>()
    val prefsLazy = lazy {
        AppPrefs(applicationContext)
    }
    var overlayShown = false
    var currentHandler: BlockRule =
        FacebookReelsDetector()

    val handlers:List<BlockRule> = listOf(
    FacebookReelsDetector(),
    InstagramReelsDetector(),
    TikTokReelsDetector(),
    ShortsDetector(),
    SnapchatSpotlightDetector()
)



    // DAO
    val usageDaoLazy = lazy {
        // This passes the service as the context, but getInstance uses the application context, so
        // the database keeps no reference to the service.
        AppDatabase.getInstance(this).usageDao
    }

    val prefs: AppPrefs
        get() = prefsLazy.value

    val monitorJob = Job()
    val monitorScope = CoroutineScope(Dispatchers.IO + monitorJob)

    fun loadTodayUsage() {
        val today = LocalDate.now().toString()
        serviceScope.launch {
            val usageDao = usageDaoLazy.value
            // If no row exists for today's date string, an all-zero record is used, so the total
            // starts at 0.
            val todayRecord = usageDao.findRecord(today) ?: DailyUsage(
                date = LocalDate.now().toString(),
                youtube = 0,
                instagram = 0,
                tiktok = 0,
                facebook = 0,
                snapchat = 0
            )
            // Sums the five per-app millisecond counts. For example, 60000 for YouTube plus 30000
            // for TikTok gives 90000. The value is assigned from an IO thread.
            totalUsageMs =
                todayRecord.instagram + todayRecord.tiktok + todayRecord.facebook + todayRecord.youtube + todayRecord.snapchat
        }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the jobs stops any coroutine still running in either scope, such as the usage
        // load or the monitor, once the service is destroyed.
        serviceJob.cancel()
        serviceScope.cancel()
        monitorJob.cancel()
        monitorScope.cancel()
    }

    override fun onInterrupt() {}

    override fun onServiceConnected() {
        super.onServiceConnected()
        loadTodayUsage()

        // The monitor runs in monitorScope, apart from serviceScope, so monitorJob controls its
        // lifetime.
        monitorScope.launch {
           startCoroutine()
        }
    }
}
