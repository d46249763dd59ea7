/*
 * Shows the two blocking methods as switches backed by blocking_method in AppPrefs, true for Back
 * and false for the overlay, and links to rating the app.
 */
package com.beltavex.antiscroll.ui.settings

import android.os.Bundle
import analytics.MiscNavigationClickListener
import analytics.PrivacyOrOverlayClickListener
import app.layout.SettingsBinding
import app.reels.AppPrefs
import app.ui.actions.OverlayPermissionSheet
import compat.BaseActivity

/**
 * How blocking works: leaving the video with Back, or a warning overlay (which needs the overlay
 * permission); and a way to rate the app.
 */
class SettingsActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE = 0
    }

    lateinit var binding: SettingsBinding
    lateinit var prefs: AppPrefs
    @JvmField val overlaySheet = OverlayPermissionSheet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        prefs = AppPrefs(this)
        // Defaults to true, so Back is on until the overlay is chosen.
        val goBack = prefs.prefs.getBoolean("blocking_method", true)
        binding.accessibilitySwitch.isChecked = goBack
        binding.overlaySwitch.isChecked = !goBack
        binding.overlaySwitch.setOnClickListener(PrivacyOrOverlayClickListener(this, 1))
        // A tap toggles the switch before this runs, so it is forced checked again; tapping it
        // while on leaves it on, and the overlay switch always goes off.
        binding.accessibilitySwitch.setOnClickListener {
            binding.overlaySwitch.isChecked = false
            binding.accessibilitySwitch.isChecked = true
            prefs.putBoolean("blocking_method", true)
        }
        binding.rateUs.setOnClickListener(MiscNavigationClickListener(this, 2))
    }
}
