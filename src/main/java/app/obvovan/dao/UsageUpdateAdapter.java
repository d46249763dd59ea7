/*
 * Supplies the UPDATE statement that UpsertCallable runs through handle, and binds a DailyUsage so
 * the shorts_usage row whose date matches is overwritten with its five per-app totals.
 */
package app.obvovan.dao;

import model.DailyUsage;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class UsageUpdateAdapter extends EntityDeletionOrUpdateAdapter<DailyUsage> {
    public UsageUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes. A date
        // that matches no row updates nothing.
        return "UPDATE OR ABORT `shorts_usage` SET `date` = ?,`tiktokUsageInMs` = ?,`instagramUageInMs` = ?,`facebookUageInMs` = ?,`youtubeUsageInMs` = ?,`snapchatUsageInMs` = ? WHERE `date` = ?";
    }

    /**
     * Placeholders 1–6 set every column, date included, and 7 is the WHERE key. Both come from
     * usage.date, so the matched row keeps its date.
     */
    public final void bind(SupportSQLiteStatement statement, DailyUsage usage) {
        String date = usage.date;
        // A null date binds SQL NULL. Because date = NULL is never true, the WHERE clause then
        // matches no row.
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        statement.bindLong(2, usage.tiktok);
        statement.bindLong(3, usage.instagram);
        statement.bindLong(4, usage.facebook);
        statement.bindLong(5, usage.youtube);
        statement.bindLong(6, usage.snapchat);
        // the WHERE clause matches the row by its date
        String key = usage.date;
        if (key == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, key);
        }
    }
}
