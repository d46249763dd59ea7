package app.monitor

import android.accessibilityservice.AccessibilityService
import android.view.View
import android.view.WindowManager

import com.beltavex.antiscroll.service.VideoAccessibilityService

/** "Take me out" on the warning overlay: removes the overlay and leaves the video with Back. */
class TakeMeOutListener(
    private val service: VideoAccessibilityService,
    private val windowManager: WindowManager,
    private val overlayView: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        windowManager.removeView(overlayView)
        service.overlayShown = false
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
    }
}
