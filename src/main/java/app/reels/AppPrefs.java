package app.reels;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and flags, kept in one SharedPreferences file. The blocking mode is "Block",
 * "Limit" or "Pause"; any other value, the empty default included, means no blocking.
 */
public final class AppPrefs {
    public final SharedPreferences prefs;

    public AppPrefs(Context context) {
        this.prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getMode() {
        return prefs.getString("mode", "");
    }

    public void setMode(String mode) {
        prefs.edit().putString("mode", mode).apply();
    }
}
