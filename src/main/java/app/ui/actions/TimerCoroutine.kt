/*
 * Refreshes the activity's countdown text once per second until the scope is cancelled or the
 * activity is paused. Each tick recomputes the remaining time from the pause_start and pause_time
 * preferences rather than counting down.
 */
package app.ui.actions

import com.beltavex.antiscroll.ui.main.MainActivity
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TimerCoroutine(private val activity: MainActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            if (scope.isActive.not() || activity.isPaused) return
            val prefs = activity.prefs
            val now = Instant.now().toEpochMilli()
            // With no stored start, millisLeft is roughly the 900000 ms default, shown as 15:00.
            val millisLeft = prefs.prefs.getLong("pause_start", now) +
                    prefs.prefs.getLong("pause_time", 900000L) - System.currentTimeMillis()

            // Once the end time has passed, the text stays at 00:00 instead of going negative.
            val remaining = millisLeft.coerceAtLeast(0L)
            val seconds = (remaining / 1000).toInt()
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            val secs = seconds % 60

            // For example, 3725000 ms is 3725 s and is shown as 01:02:05, while 65000 ms is shown
            // as 01:05.
            val formattedTime = if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, secs)
            } else {
                String.format("%02d:%02d", minutes, secs)
            }

            activity.binding.timerText.text = formattedTime

            delay(1000)
        }
    }
}
