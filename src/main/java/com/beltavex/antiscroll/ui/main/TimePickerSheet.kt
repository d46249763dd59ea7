package com.beltavex.antiscroll.ui.main

import android.widget.ImageButton
import android.widget.NumberPicker
import app.reels.AppPrefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with an hours and a minutes picker that edits the time stored under key, in ms
 * (15 min when none is stored), and tells the callback once a new time is saved.
 */
abstract class TimePickerSheet(private val key: String) : BottomSheetDialogFragment() {
    @JvmField var callback: MainActivity? = null

    fun bind(
        confirm: ImageButton,
        hours: NumberPicker,
        minutes: NumberPicker,
        hourFormatter: NumberPicker.Formatter,
        minuteFormatter: NumberPicker.Formatter,
    ) {
        val prefs = AppPrefs(requireContext())
        val storedMinutes = prefs.prefs.getLong(key, 900000L) / 60000
        hours.minValue = 0
        hours.maxValue = 23
        hours.setFormatter(hourFormatter)
        hours.value = (storedMinutes / 60).toInt()
        minutes.minValue = 0
        minutes.maxValue = 59
        minutes.setFormatter(minuteFormatter)
        minutes.value = (storedMinutes % 60).toInt()
        confirm.setOnClickListener {
            prefs.putLong(key, (hours.value * 60L + minutes.value) * 60000L)
            callback?.refresh()
            dismiss()
        }
    }
}
