// Stand-in for the Play Core library's internal logger.
package app.playcore;

import android.util.Log;

import java.util.Locale;

/** Logs under the "PlayCore" log tag, each message prefixed with this logger's own tag. */
public final class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void log(String fmt, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", format(tag, fmt, args));
    }

    public static String format(String tag, String msg, Object[] args) {
        String text = args.length > 0 ? String.format(Locale.US, msg, args) : msg;
        return tag + " : " + text;
    }
}
