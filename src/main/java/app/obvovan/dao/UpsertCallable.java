/*
 * Runs an update of one DailyUsage row inside a transaction for ShortVideoCountDao_Impl.update,
 * which hands it to CoroutinesRoom.execute; it returns Unit.
 */
package app.obvovan.dao;

import model.DailyUsage;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class UpsertCallable implements Callable {
    public final ShortVideoCountDao_Impl dao;
    public final DailyUsage usage;

    public UpsertCallable(ShortVideoCountDao_Impl dao, DailyUsage usage) {
        this.dao = dao;
        this.usage = usage;
    }

    @Override
    public final Object call() {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.updateAdapter.handle(usage);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran first, so a throwing
            // handle rolls back.
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
