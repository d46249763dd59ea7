package app.obvovan.dao;

import app.obvovan.model.DailyUsage;

import b1.g_2;

import x0.h_2;
import x0.t_2;

/**
 * UPDATE OR ABORT stops the statement on a constraint conflict. A date with no matching row
 * changes nothing.
 */
public final class UsageUpdateAdapter extends h_2<DailyUsage> {
    public UsageUpdateAdapter(t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `shorts_usage` SET `date` = ?,`tiktokUsageInMs` = ?,`instagramUageInMs` = ?,`facebookUageInMs` = ?,`youtubeUsageInMs` = ?,`snapchatUsageInMs` = ? WHERE `date` = ?";
    }

    /**
     * Placeholders 1–6 follow the SET column order, and 7 is the WHERE key. Reordering the SQL
     * means renumbering these binds.
     */
    public final void d(g_2 statement, Object entity) {
        DailyUsage usage = (DailyUsage) entity;
        String date = usage.date;
        if (date == null) {
            statement.w(1);
        } else {
            statement.T(date, 1);
        }
        statement.L(2, usage.tiktokUsageInMs);
        statement.L(3, usage.instagramUageInMs);
        statement.L(4, usage.facebookUageInMs);
        statement.L(5, usage.youtubeUsageInMs);
        statement.L(6, usage.snapchatUsageInMs);
        // the WHERE clause matches the row by its date
        String key = usage.date;
        if (key == null) {
            statement.w(7);
        } else {
            statement.T(key, 7);
        }
    }
}
