package app.monitor

import android.view.View
import android.view.WindowManager

import com.beltavex.antiscroll.service.VideoAccessibilityService

/**
 * "Add a minute" on the warning overlay: removes the overlay and keeps it away for one minute of
 * watching, which the monitor loop counts down.
 */
class AddMinuteListener(
    private val service: VideoAccessibilityService,
    private val windowManager: WindowManager,
    private val overlayView: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        windowManager.removeView(overlayView)
        service.overlayShown = false
        service.counter = 60_000
    }
}
