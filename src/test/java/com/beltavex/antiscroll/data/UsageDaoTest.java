/*
 * Checks the usage DAO through the same singleton database the app opens, and deletes the database
 * file before and after each test so that each test starts empty. Small helpers call the DAO's
 * suspend functions from Java by passing the lambda's continuation to runBlocking. The tests cover
 * how usage adds up in one row per date, how names that map to no column are ignored, and how a
 * hand-built version-one schema without the fifth column is upgraded.
 */
package com.beltavex.antiscroll.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.obvovan.dao.UsageDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import model.DailyUsage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The usage database as the app gets it: AppDatabase.getInstance(context).usageDao. */
@RunWith(RobolectricTestRunner.class)
public class UsageDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The singleton is closed and cleared before the file is deleted, so the next dao() call
     * builds a new instance over a new file instead of reusing the old one.
     */
    @Before
    @After
    public void deleteDatabase() {
        AppDatabase db = AppDatabase.Companion.getInstance();
        if (db != null) db.close();
        AppDatabase.Companion.setInstance(null);
        context.deleteDatabase("app_database");
    }

    /**
     * Function2 is the Java shape of a suspend lambda: its second argument is the continuation,
     * and runBlocking blocks this thread until the block's value is ready.
     */
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private UsageDao dao() {
        return AppDatabase.Companion.getInstance(context).getUsageDao();
    }

    private void add(String date, long ms, String name) throws Exception {
        run((scope, cont) -> dao().addUsage(date, ms, name, cont));
    }

    private DailyUsage find(String date) throws Exception {
        return run((scope, cont) -> dao().findRecord(date, cont));
    }

    @Test
    public void addUsageCreatesTheDayRowThenAddsToEachAppsTotal() throws Exception {
        // in the constructor's column order: tiktok, instagram, facebook, youtube, snapchat
        String[] names = {"TikTok", "Instagram reels", "Facebook reels", "Youtube shorts", "Snapchat spotlight"};
        // Example: for i = 4 the day is 2024-05-05 and Snapchat gets 1000 + 500 = 1500. The
        // wrapped index (4 + 1) % 5 = 0 gives TikTok 7. So the test checks both that two adds to
        // one column are summed and that a second app lands in its own column.
        for (int i = 0; i < 5; i++) {
            String day = "2024-05-0" + (i + 1);
            add(day, 1000, names[i]);
            add(day, 500, names[i]);
            add(day, 7, names[(i + 1) % 5]);
            long[] ms = new long[5];
            ms[i] = 1500;
            ms[(i + 1) % 5] = 7;
            assertEquals(new DailyUsage(day, ms[0], ms[1], ms[2], ms[3], ms[4]), find(day));
        }
    }

    @Test
    public void unknownAppCreatesNoRowAndChangesNone() throws Exception {
        // An unknown name must not create the day's row while none exists; once TikTok has created
        // the row, the unknown name must leave its 1000 ms unchanged.
        add("2024-05-01", 1000, "Reddit");
        assertNull(find("2024-05-01"));
        add("2024-05-01", 1000, "TikTok");
        add("2024-05-01", 1000, "Reddit");
        assertEquals(new DailyUsage("2024-05-01", 1000, 0, 0, 0, 0), find("2024-05-01"));
    }

    @Test
    public void versionOneDatabaseOpensWithItsRowsAndSnapchatAtZero() throws Exception {
        // Builds a version-one database by hand at the path the singleton opens, with only four
        // usage columns and one row.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("app_database"), null);
        v1.execSQL("CREATE TABLE shorts_usage (date TEXT NOT NULL PRIMARY KEY, tiktokUsageInMs INTEGER NOT NULL,"
                + " instagramUageInMs INTEGER NOT NULL, facebookUageInMs INTEGER NOT NULL, youtubeUsageInMs INTEGER NOT NULL)");
        v1.execSQL("INSERT INTO shorts_usage VALUES ('2024-04-30', 1, 2, 3, 4)");
        // Version 1 makes the first getInstance upgrade the schema, and the checks then require
        // the old row to survive with snapchat at 0 and the new column to accept writes.
        v1.setVersion(1);
        v1.close();
        assertEquals(new DailyUsage("2024-04-30", 1, 2, 3, 4, 0), find("2024-04-30"));
        add("2024-04-30", 5, "Snapchat spotlight");
        assertEquals(new DailyUsage("2024-04-30", 1, 2, 3, 4, 5), find("2024-04-30"));
    }
}
