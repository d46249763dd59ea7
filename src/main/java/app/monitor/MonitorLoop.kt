/*
 * Runs a once-per-second monitoring loop in the service's coroutine scope that checks whether the
 * foreground app is showing a short-video screen. Each tick picks the handlers that match the
 * foreground package, asks the matching handler whether a reel is on screen, and applies the
 * stored mode (Pause, Limit or Block) on the main thread, either by pressing Back or by adding a
 * warning overlay. Session state is shared with the rest of the service through `counter`,
 * `pendingEvents`, `startTimeMs`, `active` and `overlayShown`. When a tick finds no reel, the
 * queued session is written to the usage DAO.
 */
package app.monitor

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageButton
import android.widget.TextView

import com.beltavex.antiscroll.R
import com.beltavex.antiscroll.service.VideoAccessibilityService

import util.TimeFormatter

import java.time.Instant
import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun VideoAccessibilityService.startCoroutine() {
    serviceScope.launch {
        while (isActive) {
            // Read on every tick, so a change to premium status takes effect within one second.
            val premium = prefs.prefs.getBoolean("PREMIUM", false)
            val rootNode: AccessibilityNodeInfo? = rootInActiveWindow
            val foregroundPackage = rootNode?.packageName?.toString() ?: ""
            // Handlers responsible for the app in the foreground; the keyword list only counts for premium users
            val toCheck = handlers.filter {
                // This runs for every handler, including those the filter drops, so each handler's
                // currentPackage holds this tick's foreground package.
                it.currentPackage = foregroundPackage
                foregroundPackage == it.appPackage || foregroundPackage == it.liteAppPackage ||
                        (premium && foregroundPackage in it.browserPackages)
            }
            if (toCheck.isEmpty()) {
                active = false
            } else {
                for (handler in toCheck) {
                    currentHandler = handler
                    val currentPackage = handler.currentPackage
                    // `rootNode` is null when there is no active window, and that forces no match.
                    // The check used depends on which package matched, tested in the order app,
                    // lite app, then browser.
                    val match = rootNode != null && currentPackage != null && when {
                        currentPackage == handler.appPackage -> handler.hasReelView(rootNode)
                        currentPackage == handler.liteAppPackage -> handler.hasReelEntry(rootNode)
                        currentPackage in handler.browserPackages -> handler.matchesReelUrl(rootNode)
                        else -> false
                    }
                    if (match) {
                        // While `counter` is positive, the overlay branch below is skipped. It
                        // drops by 1000 on each matching tick, so 60000 becomes 59000 on the first
                        // tick, is still positive for 59 ticks, and reaches 0 on the 60th.
                        if (counter > 0) {
                            counter -= 1000
                        }
                        loadTodayUsage()
                        // Only the first matching tick of a session enqueues an event and sets
                        // `startTimeMs`, so the queue holds at most one entry and the session
                        // start stays fixed.
                        if (pendingEvents.isEmpty()) {
                            pendingEvents.add(
                                Pair(
                                    currentHandler.displayName,
                                    Instant.now().toEpochMilli()
                                )
                            )
                            startTimeMs = Instant.now().toEpochMilli()
                        }
                        // Window and view calls below must run on the main thread.
                        withContext(Dispatchers.Main) {
                            val mode = prefs.getMode()
                            val shouldBlock =  when (mode) {

                                "Pause" -> {
                                    // With no stored `pause_start`, the start defaults to now, so
                                    // now + pause_time < now is false and nothing is blocked. With
                                    // a stored start T and the default 900000 ms, blocking begins
                                    // after T + 900000.
                                    val pauseStarted = prefs.prefs.getLong(
                                        "pause_start",
                                        Instant.now().toEpochMilli()
                                    )
                                    val pauseWindowEnded = pauseStarted +
                                            prefs.prefs.getLong(
                                                "pause_time",
                                                900000L
                                            ) < Instant.now().toEpochMilli()

                                    pauseWindowEnded
                                }

                                "Limit" -> {
                                    val dailyLimit = prefs.prefs.getLong("daily_limit", 60 * 15 * 1000L)
                                    // Usage is today's stored total plus the running session. For
                                    // example, 600000 stored plus 300000 elapsed gives 900000,
                                    // which meets the default limit of 900000 and blocks.
                                    val usedMs = totalUsageMs + (Instant.now().toEpochMilli() - startTimeMs)

                                    dailyLimit <= usedMs
                                }

                                "Block" -> {
                                    true
                                }

                                else -> false
                            }
                            if (shouldBlock) {
                                // True, the default, sends Back. False shows the overlay instead.
                                if (prefs.prefs.getBoolean("blocking_method", true)) {
                                    performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
                                    prefs.putBoolean("blocked_atleast_once", true)

                                } else {
                                    // This returns only from the `withContext` block, so `active =
                                    // true` and `break` below still run.
                                    if (counter > 0) return@withContext
                                    // Full-screen warning overlay
                                    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                    // `FLAG_NOT_FOCUSABLE` keeps the overlay from taking key
                                    // focus.
                                    val layoutParams = WindowManager.LayoutParams(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        PixelFormat.TRANSLUCENT
                                    ).apply {
                                        gravity = Gravity.CENTER
                                        x = 0
                                        y = 0
                                    }
                                    val overlayView = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.warning, null)

                                    val message = overlayView.findViewById<TextView>(R.id.message)
                                    val usedMs = totalUsageMs + (Instant.now().toEpochMilli() - startTimeMs)
                                    val usageText = TimeFormatter.formatDuration(usedMs)
                                    val fullText = "You Wasted $usageText on Short Videos Today."
                                    val spannable = SpannableString(fullText)
                                    // The duration starts right after "You Wasted "
                                    val start = 11
                                    // For a usage text of "12 min" (6 characters), the red span
                                    // covers indices 11 to 17.
                                    val end = start + usageText.length
                                    spannable.setSpan(
                                        ForegroundColorSpan(Color.RED),
                                        start,
                                        end,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    message.text = spannable

                                    val takeMeOutButton = overlayView.findViewById<ImageButton>(R.id.take_me_out)
                                    // Both listeners receive the same window manager and view
                                    // instance that is added below.
                                    takeMeOutButton.setOnClickListener(TakeMeOutListener(this@startCoroutine, windowManager, overlayView))

                                    val addMinuteButton = overlayView.findViewById<ImageButton>(R.id.add_minute)
                                    addMinuteButton.setOnClickListener(AddMinuteListener(this@startCoroutine, windowManager, overlayView))
                                    // The check repeats every second, and overlayShown keeps the same
                                    // overlay from being added again while one is shown.
                                    if (!overlayShown) {
                                        overlayShown = true
                                        windowManager.addView(overlayView, layoutParams)
                                    }
                                }
                            }
                        }

                        // Stops checking the remaining handlers once one has matched.
                        active = true
                        break
                    }
                    // Reached only when this handler did not match; a later handler in the list
                    // can still set `active` back to true.
                    active = false
                }
            }
            // Once no short video is shown any more, store the time of the finished session
            if (!active && pendingEvents.isNotEmpty()) {
                val head = pendingEvents.peek()
                // The session length runs from the queued event's timestamp to now.
                val durationMs = Instant.now().toEpochMilli() - head.second
                val app = head.first
                // The date is taken when the session ends, so a session that crosses midnight is
                // credited entirely to the new day.
                val date = LocalDate.now().toString()
                // The database write runs in its own coroutine, so the loop goes on to its delay
                // without waiting for it.
                serviceScope.launch {
                    loadTodayUsage()
                    usageDaoLazy.value.addUsage(date, durationMs, app)
                }

                if (pendingEvents.isNotEmpty()) {
                    pendingEvents.remove()
                }
            }
            // This one-second pause matches the 1000 subtracted from `counter` on each matching
            // tick.
            delay(1_000)
        }
    }
}
