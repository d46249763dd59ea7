package app.obvovan.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import model.DailyUsage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the shorts_usage table, looked up by date. Writes go through the two adapters,
 * and reads through pooled queries.
 */
public final class ShortVideoCountDao_Impl implements UsageDao {
    public final RoomDatabase database;
    public final UsageInsertionAdapter insertionAdapter;
    public final UsageUpdateAdapter updateAdapter;

    public ShortVideoCountDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new UsageInsertionAdapter(database);
        this.updateAdapter = new UsageUpdateAdapter(database);
    }

    @Override
    public final void insert(DailyUsage usage) {
        // The steps before try must finish before the adapter runs. The finally runs whether or
        // not the insert throws.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(usage);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Object addUsage(String date, long usageInMs, String appName, Continuation<? super Unit> continuation) {
        TransactionBlock block = new TransactionBlock(this, date, usageInMs, appName);
        // If no transaction executor is set, the call fails with an exception that names
        // it.
        return RoomDatabaseKt.withTransaction(this.database, block, continuation);
    }

    @Override
    public final Object findRecord(String date, Continuation<? super DailyUsage> continuation) {
        // take a pooled query with room for one argument, or create a new one
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM shorts_usage WHERE date = ?", 1);
        // A null date is bound as SQL NULL. Because = never matches NULL, no row is returned.
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final class FindRecordCallable implements Callable<DailyUsage> {
            @Override
            public DailyUsage call() {
                Cursor cursor = ShortVideoCountDao_Impl.this.database.query(statement, cancellationSignal);
                try {
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int tiktokIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tiktokUsageInMs");
                    int instagramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instagramUageInMs");
                    int facebookIndex = CursorUtil.getColumnIndexOrThrow(cursor, "facebookUageInMs");
                    int youtubeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "youtubeUsageInMs");
                    int snapchatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snapchatUsageInMs");
                    DailyUsage usage = null;
                    String rowDate = null;
                    if (cursor.moveToFirst()) {
                        // Only the date column is checked for NULL. The usage columns are read
                        // directly with getLong.
                        if (!cursor.isNull(dateIndex)) {
                            rowDate = cursor.getString(dateIndex);
                        }
                        usage = new DailyUsage(rowDate, cursor.getLong(tiktokIndex), cursor.getLong(instagramIndex), cursor.getLong(facebookIndex), cursor.getLong(youtubeIndex), cursor.getLong(snapchatIndex));
                    }
                    return usage;
                } finally {
                    // The cursor is closed and statement.release() is called even when reading the row
                    // throws.
                    cursor.close();
                    statement.release();
                }
            }
        }
        FindRecordCallable callable = new FindRecordCallable();
        // Inside an open transaction the query runs on the calling thread. Otherwise it runs on a
        // dispatcher and the caller suspends.
        // run the query in its own job; the job and the signal are tied to the caller's cancellation
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object update(DailyUsage usage, Continuation<? super Unit> continuation) {
        UpsertCallable callable = new UpsertCallable(this, usage);
        // A caller already inside a transaction keeps that transaction's dispatcher, so the
        // update joins it.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
