/*
 * Runs the home screen. onCreate sends a first visit to WelcomeActivity and stops there; otherwise
 * it inflates the layout, observes the view model's total and per-app usage, gives each button a
 * listener and starts a billing connection. onResume reloads the counts and calls refresh, which
 * reads the mode, premium flag and permissions and shows or hides views to match. In mode Pause,
 * refresh also starts the timer coroutine, but only while the screen is in front and no timer is
 * running. Every listener is given this activity.
 */
package com.beltavex.antiscroll.ui.main

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.PlanOrRatingClickListener
import app.layout.ActivityMainBinding
import app.reels.AppPrefs
import app.ui.actions.AccessibilityPermissionDialog
import app.ui.actions.AccessibilityStoppedSheet
import app.ui.actions.BillingSetupListener
import app.ui.actions.DayBackOrBlockClickListener
import app.ui.actions.DayForwardOrLimitClickListener
import app.ui.actions.DismissRatingClickListener
import app.ui.actions.MainViewModel
import app.ui.actions.MenuClickListener
import app.ui.actions.MultiActionClickListener
import app.ui.actions.PauseLimitClickListener
import app.ui.actions.RateAppClickListener
import app.ui.actions.RatingLaterClickListener
import app.ui.actions.ReviewPromptClickListener
import app.ui.actions.SettingsClickListener
import app.ui.actions.TimerCoroutine
import app.ui.actions.TodayCountObserver
import app.ui.actions.UsageListUpdater
import com.android.billingclient.api.BillingClient
import com.beltavex.antiscroll.R
import com.beltavex.antiscroll.service.VideoAccessibilityService
import com.beltavex.antiscroll.ui.welcome.WelcomeActivity
import compat.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.PlatformUsage

/**
 * The home screen: the viewed day's total and per-app usage, the blocking mode with its time, and
 * the way to the other screens. On a first visit it hands over to onboarding.
 */
class MainActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE = 0

        /** True when the user has turned VideoAccessibilityService on in the system settings. */
        @JvmStatic
        fun isAccessibilityEnabled(activity: MainActivity): Boolean {
            // flattenToString gives the package/class form, the form in which the setting lists
            // each enabled service.
            val service = ComponentName(activity, VideoAccessibilityService::class.java).flattenToString()
            // A missing setting counts as off.
            val enabled = Settings.Secure.getString(
                activity.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            ) ?: return false
            // The setting is a colon-separated list such as "a/a.S:b/b.T"; only a whole entry
            // matches, compared without case.
            return enabled.split(':').any { it.equals(service, ignoreCase = true) }
        }
    }

    lateinit var prefs: AppPrefs
    /**
     * binding and viewModel stay unset when onCreate hands a first visit to onboarding, so
     * onResume checks binding before using either.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MainViewModel
    @JvmField val platforms = ArrayList<PlatformUsage>()
    @JvmField val limitDialog = LimitDialog()
    @JvmField val pauseDialog = PauseDialog()
    @JvmField val stoppedDialog: DialogFragment = AccessibilityStoppedSheet()
    /**
     * True from onPause until the next onResume; while it is set, refresh starts no timer.
     */
    var isPaused = false
    /**
     * The timer coroutine, kept so refresh can tell whether one is already active.
     */
    private var timerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = AppPrefs(this)
        // first_visit defaults to true, so every start goes to onboarding until false is stored.
        if (prefs.prefs.getBoolean("first_visit", true)) {
            startActivity(Intent(this, WelcomeActivity::class.java))
            // finish plus return skip all set-up below and leave binding and viewModel unset.
            finish()
            return
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // Each emission builds a fresh observer object and runs it; observing with this activity
        // ties both observers to its lifecycle.
        viewModel.totalUsageLive.observe(this) { TodayCountObserver(this).invoke(it) }
        viewModel.todayUsageLive.observe(this) { UsageListUpdater(this).invoke(it) }

        // Each listener class serves several buttons and the int argument tells them apart, e.g.
        // DayBackOrBlockClickListener gets 0 on prevDay and 1 on blockMode.
        binding.prevDay.setOnClickListener(DayBackOrBlockClickListener(this, 0))
        binding.nextDay.setOnClickListener(DayForwardOrLimitClickListener(this, 0))
        binding.blockMode.setOnClickListener(DayBackOrBlockClickListener(this, 1))
        binding.limitMode.setOnClickListener(DayForwardOrLimitClickListener(this, 1))
        binding.pauseMode.setOnClickListener(PauseLimitClickListener(this, 0))
        binding.editTime.setOnClickListener(PauseLimitClickListener(this, 1))
        binding.rateApp.setOnClickListener(MenuClickListener(this, 0))
        binding.analytics.setOnClickListener(MenuClickListener(this, 1))
        binding.premium.setOnClickListener(MenuClickListener(this, 2))
        binding.settings.setOnClickListener(SettingsClickListener(this, 0))
        binding.goPremium.setOnClickListener(SettingsClickListener(this, 1))
        binding.blockingStopped.setOnClickListener(MultiActionClickListener(this, 0))
        binding.enableService.setOnClickListener(MultiActionClickListener(this, 1))

        // Restores a purchase made earlier, on this or another device.
        val client = BillingClient.newBuilder(this).setListener { _, _ -> }.enablePendingPurchases().build()
        // The connection opens asynchronously; BillingSetupListener gets the client and this
        // activity so it can act once setup reports back.
        client.startConnection(BillingSetupListener(client, this))
        showRatingDialog()
    }

    override fun onResume() {
        super.onResume()
        // Skips everything when onCreate took the first-visit branch and left binding unset.
        if (!::binding.isInitialized) return
        // Cleared before refresh so refresh may start the Pause timer again.
        isPaused = false
        viewModel.loadVideoCounts()
        refresh()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /** Redraws what depends on the stored mode, premium and the service's state. */
    fun refresh() {
        // Read on each refresh, false when nothing is stored, so a purchase saved meanwhile shows
        // here.
        viewModel.isPremium = prefs.prefs.getBoolean("PREMIUM", false)
        val mode = prefs.mode
        // At most one mode button is selected; a stored mode other than these three selects none.
        binding.blockMode.isSelected = mode == "Block"
        binding.limitMode.isSelected = mode == "Limit"
        binding.pauseMode.isSelected = mode == "Pause"
        binding.editTime.visibility = if (mode == "Limit" || mode == "Pause") View.VISIBLE else View.GONE
        binding.timerText.visibility = if (mode == "Pause") View.VISIBLE else View.GONE
        binding.goPremium.visibility = if (viewModel.isPremium) View.GONE else View.VISIBLE
        binding.enableService.visibility = if (isAccessibilityEnabled(this)) View.GONE else View.VISIBLE
        // blocking_method false means the overlay method chosen in SettingsActivity; the warning
        // shows only when the overlay permission is also missing.
        binding.blockingStopped.visibility =
            if (!prefs.prefs.getBoolean("blocking_method", true) && !Settings.canDrawOverlays(this)) View.VISIBLE else View.GONE
        // The != true test covers both a null job before the first start and a finished one, so
        // this never starts a second timer while one is active.
        if (mode == "Pause" && !isPaused && timerJob?.isActive != true) {
            // The launched coroutine's own scope is passed to TimerCoroutine, so the timer runs
            // under lifecycleScope.
            timerJob = lifecycleScope.launch { TimerCoroutine(this@MainActivity)(this) }
        }
    }

    fun showAccessibilityPrompt() {
        AccessibilityPermissionDialog().show(supportFragmentManager, "accessibilityPermissionDialog")
    }

    /**
     * Once the app has blocked a video, asks for a rating; after "later" it asks once more for an
     * in-app review on a later start.
     */
    private fun showRatingDialog() {
        val flags = prefs.prefs
        // Nothing shows until a video has been blocked, nor once show_rating is false.
        if (!flags.getBoolean("blocked_atleast_once", false) || !flags.getBoolean("show_rating", true)) return
        // Both flags default to true: the first prompt shows until first_rating is false, then the
        // second while first_second_rating is true, e.g. false/true gives rating_second and
        // false/false gives nothing.
        val first = flags.getBoolean("first_rating", true)
        if (!first && !flags.getBoolean("first_second_rating", true)) return
        // Inflated without a parent, since the dialog supplies the container.
        val view = layoutInflater.inflate(if (first) R.layout.rating_first else R.layout.rating_second, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        if (first) {
            // Only the first layout has rate, later and close buttons; each listener also gets the
            // dialog.
            view.findViewById<View>(R.id.rateButton).setOnClickListener(RateAppClickListener(this, dialog))
            view.findViewById<View>(R.id.laterButton).setOnClickListener(RatingLaterClickListener(this, dialog))
            view.findViewById<View>(R.id.closeButton).setOnClickListener(DismissRatingClickListener(this, dialog))
        } else {
            view.findViewById<View>(R.id.reviewButton).setOnClickListener(ReviewPromptClickListener(this, dialog))
            view.findViewById<View>(R.id.noButton).setOnClickListener(PlanOrRatingClickListener(this, dialog, 1))
        }
        dialog.show()
    }
}
