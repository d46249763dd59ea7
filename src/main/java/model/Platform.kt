package model

/**
 * The chart's filter, in the order the next and previous buttons cycle; iconName names a drawable.
 */
enum class Platform(val label: String, val iconName: String) {
    ALL("All apps", "all_icon"),
    FACEBOOK("Facebook", "fb_icon"),
    INSTAGRAM("Instagram", "insta_icon"),
    YOUTUBE("YouTube", "yt_icon"),
    TIKTOK("TikTok", "tt_icon"),
    SNAPCHAT("Snapchat", "snap_icon"),
}
