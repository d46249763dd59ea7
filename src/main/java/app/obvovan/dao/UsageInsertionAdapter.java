/*
 * Supplies the SQL statement that ShortVideoCountDao_Impl.insert runs, and fills it with the date
 * and the five per-app millisecond totals of one DailyUsage so that one row is written into
 * shorts_usage.
 */
package app.obvovan.dao;

import model.DailyUsage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UsageInsertionAdapter extends EntityInsertionAdapter<DailyUsage> {
    public UsageInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes any row that clashes on a unique or primary key before inserting, so
        // a second insert with the same key overwrites the first instead of failing.
        return "INSERT OR REPLACE INTO `shorts_usage` (`date`,`tiktokUsageInMs`,`instagramUageInMs`,`facebookUageInMs`,`youtubeUsageInMs`,`snapchatUsageInMs`) VALUES (?,?,?,?,?,?)";
    }

    /** Placeholders 1–6 follow the column order of the INSERT. */
    @Override
    public final void bind(SupportSQLiteStatement statement, DailyUsage usage) {
        statement.bindString(1, usage.date);
        statement.bindLong(2, usage.tiktok);
        statement.bindLong(3, usage.instagram);
        statement.bindLong(4, usage.facebook);
        statement.bindLong(5, usage.youtube);
        statement.bindLong(6, usage.snapchat);
    }
}
