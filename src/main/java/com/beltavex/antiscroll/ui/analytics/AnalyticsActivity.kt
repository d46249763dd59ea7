/*
 * Shows screen-time analytics: a line chart of daily usage for one platform over a chosen span, a
 * ring chart of each platform's share, and today's total. onCreate inflates the binding, gets
 * AnalyticsViewModel and observes its LiveData. Each dailySummaries emission styles the chart axes
 * and resets timeRange and selectedPlatform, whose observers then redraw the line chart through
 * updateChart. Tabs built from tabLabels post new time ranges, and their selected look is applied
 * by hand to the tab views. Pressing back opens MainActivity.
 */
package com.beltavex.antiscroll.ui.analytics

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.layout.AnalyticsBinding
import app.reels.DurationLabelFormatter
import compat.BaseActivity
import analytics.AnalyticsViewModel
import analytics.MiscNavigationClickListener
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.tabs.TabLayout
import com.beltavex.antiscroll.R
import com.beltavex.antiscroll.ui.main.MainActivity
import customviews.ProgressBarAnimationListener
import listeners.BackButtonListener
import listeners.PrevButtonListener
import model.Platform
import model.TimeRange
import util.TimeFormatter

class AnalyticsActivity : BaseActivity() {
    /**
     * Both lateinit properties are assigned in onCreate, and updateChart reads both, so it must
     * not run before then.
     */
    lateinit var binding: AnalyticsBinding
    lateinit var viewModel: AnalyticsViewModel
    companion object {
        /**
         * Index of the tab given the selected look at creation; it matches the 7-day range that
         * the dailySummaries observer sets.
         */
        const val defaultIndex = 0
        const val REQUEST_CODE = 0

        /**
         * Declared in the companion as an extension so the observers can call it like a member. It
         * requires dailySummaries to hold at least 90 entries and timeRange to be non-null;
         * otherwise the !! or the list index throws.
         */
        fun AnalyticsActivity.updateChart() {
            val entries = mutableListOf<Entry>()
            val summaries = viewModel.dailySummaries.value

            val lastEntry = 90
            // Summaries are read as a 90-slot window ending at index 89. For a range whose days is
            // 7, firstEntry is 83, j runs 83..89, and the x values run 1..7.
            val firstEntry = lastEntry - viewModel.timeRange.value!!.days

            var i = 1
            for (j in firstEntry until lastEntry) {
                // Any platform not listed, including a null selection, plots zero for every day.
                val entry = when (viewModel.selectedPlatform.value) {
                    Platform.ALL -> Entry(i++.toFloat(), summaries!![j].total.toFloat())
                    Platform.FACEBOOK -> Entry(i++.toFloat(), summaries!![j].facebook.toFloat())
                    Platform.INSTAGRAM -> Entry(i++.toFloat(), summaries!![j].instagram.toFloat())
                    Platform.YOUTUBE -> Entry(i++.toFloat(), summaries!![j].youtube.toFloat())
                    Platform.TIKTOK -> Entry(i++.toFloat(), summaries!![j].tiktok.toFloat())
                    Platform.SNAPCHAT -> Entry(i++.toFloat(), summaries!![j].snapchat.toFloat())
                    else -> Entry(i++.toFloat(), 0f)
                }
                entries.add(entry)
            }

            // Values and circles are hidden, so only the smoothed line and its gradient fill are
            // drawn.
            val dataSet = LineDataSet(entries, "").apply {
                color = Color.parseColor("#896BE3")
                valueTextColor = Color.parseColor("#483D65")
                valueTextSize = 12f
                setDrawValues(false)
                setDrawCircles(false)
                lineWidth = 2f
                val gradientDrawable =
                    ContextCompat.getDrawable(this@updateChart, R.drawable.gradient_line_chart)
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawFilled(true)
                fillDrawable = gradientDrawable
                fillAlpha = 100
                valueTypeface = ResourcesCompat.getFont(this@updateChart, R.font.medium)
            }

            val data = LineData(dataSet)
            binding.chart.data = data
            binding.chart.invalidate()
            val chartAnimator = binding.chart.animator
            // The Y animation replays over 1000 ms on every redraw, including platform or range
            // changes.
            chartAnimator.animateY(1000, Easing.Linear)
        }
    }

    /**
     * After the default back handling finishes this screen, MainActivity is started explicitly, so
     * back leads there even when it is not on the back stack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AnalyticsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]
        // The order of these labels must match the position mapping in onTabSelected.
        val tabLabels = mutableListOf("7 days", "30 days", "90 days")

        // Setting timeRange and then selectedPlatform fires both observers, so each data emission
        // redraws the chart twice and discards the user's tab and platform choice.
        viewModel.dailySummaries.observe(this) { usage ->
            binding.chart.xAxis.apply {
                isEnabled = true
                setDrawGridLines(false)
            }

            binding.chart.axisLeft.apply {
                isEnabled = true
                setDrawGridLines(true)
            }

            binding.chart.axisRight.isEnabled = false

            binding.chart.apply {
                description.isEnabled = false
                legend.isEnabled = false
                setDrawBorders(false)
                setDrawGridBackground(false)
                axisRight.isEnabled = false
                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    textColor = Color.parseColor("#483D65")
                    textSize = 12f
                    setDrawAxisLine(true)
                    setDrawGridLines(false)
                    granularity = 2f
                    isGranularityEnabled = true
                    axisLineColor = Color.parseColor("#23202E")
                    axisLineWidth = 1.5f
                    // Forces exactly seven evenly spaced labels whatever the number of plotted
                    // days.
                    setLabelCount(7, true)
                }
                axisLeft.apply {
                    textColor = Color.parseColor("#483D65")
                    textSize = 12f
                    setDrawAxisLine(false)
                    setDrawGridLines(true)
                    gridColor = Color.parseColor("#23202E")
                    granularity = 0.5f
                    isGranularityEnabled = true
                    // Keeps the Y baseline at zero; DurationLabelFormatter below formats its
                    // labels.
                    axisMinimum = 0f
                    setLabelCount(6, true)
                }
                setExtraOffsets(10f, 0f, 10f, 10f)
                binding.chart.axisLeft.valueFormatter = DurationLabelFormatter()
            }

            viewModel.timeRange.value = TimeRange.LAST7DAYS
            viewModel.selectedPlatform.value = Platform.ALL
        }

        viewModel.timeRange.observe(this) {
            updateChart()
        }

        viewModel.selectedPlatform.observe(this) { platform ->
            updateChart()

            binding.currentPlatform.text = platform.label
            // The icon is looked up by drawable name; getIdentifier returns 0 when no such
            // drawable exists.
            val resourceId = resources.getIdentifier(
                platform.iconName,
                "drawable",
                packageName
            )
            binding.currentPlatformIcon.setImageResource(resourceId)
        }

        viewModel.totalDuration.observe(this) { duration ->
            binding.todayUsage.text = TimeFormatter.format(duration)
        }

        // Shares are fractions scaled into degrees. If three platforms are non-zero, 360 - 3 * 8 =
        // 336 degrees remain, so a 0.5 share becomes 168 degrees. The count covers every entry in
        // the map. Each of the five keys must be present or the !! throws.
        viewModel.platformPercentages.observe(this) { percentages ->
            binding.pieChart.apply {
                progressFactor = 0f
                // The view's own progress list is cleared and refilled in place, always in the
                // order YouTube, TikTok, Instagram, Facebook, Snapchat.
                val percentList = progresses.apply { clear() }
                // 8 degrees of gap are left for every platform with a non-zero share
                val availableDegrees = (360 - percentages.entries.count { it.value != 0.0 } * 8).toFloat()

                percentList.add(percentages["YouTube"]!!.toFloat().times(availableDegrees))
                percentList.add(percentages["TikTok"]!!.toFloat().times(availableDegrees))
                percentList.add(percentages["Instagram"]!!.toFloat().times(availableDegrees))
                percentList.add(percentages["Facebook"]!!.toFloat().times(availableDegrees))
                percentList.add(percentages["Snapchat"]!!.toFloat().times(availableDegrees))

                invalidate()

                // progressFactor starts at 0 and is driven to 1 over 1000 ms through the listener,
                // so the slices grow in.
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 1000
                val listener = ProgressBarAnimationListener(this)
                animator.addUpdateListener(listener)
                animator.start()
            }
        }

        // TabLayout selects the first tab added while no selection listener is attached yet, so
        // the default tab's selected style has to be applied here.
        for (tab in tabLabels.withIndex()) {
            val newTab = binding.tabLayout.newTab()
            binding.tabLayout.addTab(newTab)

            // The custom view is set after addTab, and each tab gets a freshly inflated TextView.
            val textView = LayoutInflater.from(this).inflate(R.layout.tab_text, null) as TextView
            textView.text = tab.value
            newTab.customView = textView

            if (tab.index == defaultIndex) {
                val tabView = newTab.view as? ViewGroup
                if (tabView != null) {
                    // The TextView is taken as the tab view's second child; if that child is not a
                    // TextView, the safe cast skips the colour change.
                    val textView = tabView.getChildAt(1) as? TextView
                    textView?.setTextColor(ContextCompat.getColor(this, R.color.black))
                }

                newTab.customView?.background = ContextCompat.getDrawable(this, R.drawable.selected_tab)
            }
        }

        binding.next.setOnClickListener(MiscNavigationClickListener(this, 1))
        binding.prev.setOnClickListener(PrevButtonListener(this, 0))

        // postValue delivers the new range asynchronously, and the timeRange observer then calls
        // updateChart.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions must match the order of `tabLabels`. Any position past 1 means 90
                // days.
                when (tab.position) {
                    0 -> viewModel.timeRange.postValue(TimeRange.LAST7DAYS)
                    1 -> viewModel.timeRange.postValue(TimeRange.LAST30DAYS)
                    else -> viewModel.timeRange.postValue(TimeRange.LAST90DAYS)
                }
                val tabView = tab.view as? ViewGroup
                if (tabView != null) {
                    val textView = tabView.getChildAt(1) as? TextView
                    textView?.setTextColor(ContextCompat.getColor(this@AnalyticsActivity, R.color.black))
                }

                tab.customView?.background = ContextCompat.getDrawable(this@AnalyticsActivity, R.drawable.selected_tab)
            }

            // Reselecting the current tab does nothing, so no redraw happens.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Restores the unselected text colour and removes the highlight background that
            // onTabSelected set.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.view as? ViewGroup
                if (tabView != null) {
                    val textView = tabView.getChildAt(1) as? TextView
                    textView?.setTextColor(Color.parseColor("#483D6A"))
                }

                tab.customView?.background = null
            }
        })

        // The back button is looked up by id instead of through the binding.
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(BackButtonListener(this, 0))
    }
}
