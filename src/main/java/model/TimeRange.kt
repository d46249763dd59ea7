package model

/** The chart's range, in days up to today. */
enum class TimeRange(val days: Int) {
    LAST7DAYS(7),
    LAST30DAYS(30),
    LAST90DAYS(90),
}
