/*
 * Inflates the time_picker layout, wraps its confirm button and two pickers in a
 * PickerPanelBinding, and passes them to TimePickerSheet.bind under the key pause_time.
 */
package com.beltavex.antiscroll.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.PickerPanelBinding
import app.ui.actions.HourFormatter
import app.ui.actions.MinuteFormatter
import com.beltavex.antiscroll.R

/** Edits how long a pause of mode Pause lasts. */
class PauseDialog : TimePickerSheet("pause_time") {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.time_picker, container, false) as ConstraintLayout
        val binding = PickerPanelBinding(view, view.findViewById(R.id.confirm), view.findViewById(R.id.leftPicker), view.findViewById(R.id.rightPicker))
        // Shares bind with the limit sheet, so the ranges are the same, 0 to 23 hours on the left
        // and 0 to 59 minutes on the right, and confirming stores their sum in ms.
        bind(binding.confirm, binding.leftPicker, binding.rightPicker, HourFormatter(), MinuteFormatter())
        return binding.rootLayout
    }
}
